/*
 * Finishes the activity held in activity.activity when the attached view is clicked.
 */
package com.nordador.emcdex;

import android.view.View;

final class FavCloseListener implements View.OnClickListener {
	final FavActivity activity;
	
	FavCloseListener(FavActivity activity) { this.activity = activity; }
	
	@Override
	public final void onClick(View v) {		
		activity.activity.finish();
	}
}
