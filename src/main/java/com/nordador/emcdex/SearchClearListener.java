/*
 * Empties the search activity's input field when its clear button is tapped.
 */
package com.nordador.emcdex;

import android.view.View;

final class SearchClearListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClearListener(SearchActivity searchactivity) {
		this.activity = searchactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchInput.setText("");
	}
}
