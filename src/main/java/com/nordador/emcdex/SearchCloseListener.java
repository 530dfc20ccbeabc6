/*
 * Closes the search screen through the activity's activity field and replaces the default exit
 * transition with the alpha_in and alpha_out animations.
 */
package com.nordador.emcdex;

import android.view.View;

final class SearchCloseListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCloseListener(SearchActivity searchactivity) {
		this.activity = searchactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.finish();
		activity.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}
}
