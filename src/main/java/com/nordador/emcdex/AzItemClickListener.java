/*
 * Opens ContentActivity for a tapped drug. The "cprid" extra comes from whichever adapter
 * englishMode says is showing, because the id at a given position depends on which list is active.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AzItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AzIndexFragment fragment;

	AzItemClickListener(AzIndexFragment azindexfragment) {
		this.fragment = azindexfragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		int cprid;
		if (fragment.englishMode)
			cprid = (int) fragment.enAdapter.getItemId(i);
		else
			cprid = (int) fragment.cnAdapter.getItemId(i);
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(), ContentActivity.class);
		intent.putExtra("cprid", cprid);
		fragment.startActivity(intent);
	}
}
