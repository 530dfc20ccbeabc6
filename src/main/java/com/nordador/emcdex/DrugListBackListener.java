package com.nordador.emcdex;

import android.view.View;

/**
 * Attached only when categoryId is not 0; it calls popBackStack() on the activity captured during view setup.
 */
final class DrugListBackListener implements View.OnClickListener {

	final DrugListFragment drugListFragment;
	private final android.support.v4.app.FragmentManager activity;

	DrugListBackListener(final DrugListFragment fragment,
			final android.support.v4.app.FragmentManager activity) {
		this.drugListFragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.popBackStack();
	}

}
