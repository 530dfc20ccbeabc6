/*
 * Click handler for the content screen's back button: it finishes the activity that hosts the
 * given ContentFragment.
 */
package com.nordador.emcdex;

import android.view.View;

final class ContentBackListener implements View.OnClickListener {
	
	final ContentFragment contentFragment;
	
	ContentBackListener(final ContentFragment fragment){
		this.contentFragment = fragment;
	}
	@Override
	public void onClick(final View v) {
		contentFragment.getActivity().finish();
	}
}
