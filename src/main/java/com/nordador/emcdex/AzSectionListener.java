package com.nordador.emcdex;

import com.nordador.emcdex.util.StringCallback;

final class AzSectionListener implements StringCallback {
	final AzIndexFragment fragment;

	AzSectionListener(AzIndexFragment azindexfragment) {
		this.fragment = azindexfragment;
	}

	@Override
	public final void onResult(String s) {
		int i;
		if (fragment.englishMode)
			i = fragment.enAdapter.getPositionForSection(s.charAt(0));
		else
			i = fragment.cnAdapter.getPositionForSection(s.charAt(0));
		if (i != -1)
			fragment.listView.setSelection(i);
	}
}
