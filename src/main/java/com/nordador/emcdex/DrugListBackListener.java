package com.nordador.emcdex;

import android.view.View;

/**
 * Attached only when categoryId is not 0; it calls popBackStack() on the fragment manager captured during view setup.
 */
final class DrugListBackListener implements View.OnClickListener {

	final DrugListFragment drugListFragment;
	private final android.support.v4.app.FragmentManager fragmentManager;

	DrugListBackListener(final DrugListFragment fragment,
			final android.support.v4.app.FragmentManager fragmentManager) {
		this.drugListFragment = fragment;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onClick(final View v) {
		fragmentManager.popBackStack();
	}

}
