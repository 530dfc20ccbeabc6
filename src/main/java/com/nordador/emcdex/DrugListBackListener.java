package com.nordador.emcdex;

import android.view.View;

/**
 * Attached only when categoryId is not 0; it calls b() on the activity captured during view setup.
 */
final class DrugListBackListener implements View.OnClickListener {

	final DrugListFragment drugListFragment;
	private final android.support.v4.a.n activity;

	DrugListBackListener(final DrugListFragment fragment,
			final android.support.v4.a.n activity) {
		this.drugListFragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.b();
	}

}
