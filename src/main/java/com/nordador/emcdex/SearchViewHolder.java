/*
 * Caches the title view of a search result row for SearchResultAdapter.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class SearchViewHolder {
	final SearchActivity activity;
	public TextView title;

	public SearchViewHolder(SearchActivity searchactivity) {
		super();
		this.activity = searchactivity;
	}
}
