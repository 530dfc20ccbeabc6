/*
 * Switches the A–Z list between its Chinese and English index when the radio selection changes. It
 * also sets the fragment's englishMode flag, which the click and side-bar listeners read to pick
 * the matching adapter.
 */
package com.nordador.emcdex;

import android.widget.RadioGroup;

import com.nordador.emcdex.data.CprMainDao;
import com.nordador.emcdex.util.AlphabetAdapter;

final class AzCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final AzIndexFragment fragment;

	AzCheckedChangeListener(AzIndexFragment azindexfragment) {
		this.fragment = azindexfragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (i == fragment.cnButton.getId()) {
			fragment.englishMode = false;
			// Each language's list and adapter are queried only on first use and then kept on the
			// fragment, so later switches just reattach the cached adapter.
			if (fragment.cnList == null) {
				fragment.cnList = CprMainDao.queryAllCprMain(false);
				fragment.cnAdapter = new AlphabetAdapter(fragment.getActivity(), fragment.cnList, false);
			}
			fragment.listView.setAdapter(fragment.cnAdapter);
			fragment.cnAdapter.notifyDataSetChanged();
		} else if (i == fragment.enButton.getId()) {
			fragment.englishMode = true;
			if (fragment.enList == null) {
				fragment.enList = CprMainDao.queryAllCprMain(true);
				fragment.enAdapter = new AlphabetAdapter(fragment.getActivity(), fragment.enList, true);
			}
			fragment.listView.setAdapter(fragment.enAdapter);
			fragment.enAdapter.notifyDataSetChanged();
		}
	}
}
