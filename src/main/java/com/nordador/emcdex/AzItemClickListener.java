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
		int j;
		if (fragment.englishMode)
			j = (int) fragment.enAdapter.getItemId(i);
		else
			j = (int) fragment.cnAdapter.getItemId(i);
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(), ContentActivity.class);
		intent.putExtra("cprid", j);
		fragment.startActivity(intent);
	}
}
