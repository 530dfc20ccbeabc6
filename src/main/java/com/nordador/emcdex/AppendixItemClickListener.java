/*
 * Opens AppendixActivity for a tapped appendix row and passes the row position as the "index"
 * extra. That position matches the icon and title order the adapter uses.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AppendixItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AppendixFragment fragment;

	AppendixItemClickListener(AppendixFragment appendixfragment) {
		this.fragment = appendixfragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(), AppendixActivity.class);
		intent.putExtra("index", i);
		fragment.startActivity(intent);
	}
}
