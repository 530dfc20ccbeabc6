/*
 * Jumps the drug list to the first entry for a side-bar letter by asking the active adapter for
 * its position. When that adapter returns -1, the list stays where it is.
 */
package com.nordador.emcdex;

import com.nordador.emcdex.util.StringCallback;

final class AzSectionListener implements StringCallback {
	final AzIndexFragment fragment;

	AzSectionListener(AzIndexFragment azindexfragment) {
		this.fragment = azindexfragment;
	}

	@Override
	public final void onResult(String letter) {
		int position;
		if (fragment.englishMode)
			position = fragment.enAdapter.getPositionForSection(letter.charAt(0));
		else
			position = fragment.cnAdapter.getPositionForSection(letter.charAt(0));
		if (position != -1)
			fragment.listView.setSelection(position);
	}
}
