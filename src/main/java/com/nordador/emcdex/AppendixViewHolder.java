/*
 * Caches a row's icon and title views so the appendix adapter can refill recycled rows without
 * repeated lookups.
 */
package com.nordador.emcdex;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppendixViewHolder {
	final AppendixFragment fragment;
	public ImageView icon;
	public TextView title;

	public AppendixViewHolder(AppendixFragment appendixfragment) {
		super();
		this.fragment = appendixfragment;
	}
}
