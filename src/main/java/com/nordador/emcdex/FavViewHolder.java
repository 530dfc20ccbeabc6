/*
 * Caches a favorites cell's two TextViews so FavAdapter can refill a recycled cell without looking
 * them up again.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class FavViewHolder {
	 public TextView titleCn;
	 public TextView titleEng;
	 
	 final FavActivity activity;
	    
	 public FavViewHolder(FavActivity activity) { this.activity = activity; }
}
