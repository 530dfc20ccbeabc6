/*
 * Shows the appendix list. onCreateView inflates the layout and finds the list. onViewCreated then
 * loads the titles into items, sets the shared title bar text, hides its right button, and wires
 * up the adapter and click listener, both of which read items through this fragment.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.util.AppContent;

import java.util.List;

public class AppendixFragment extends android.support.v4.app.Fragment {
	private ListView listView;
	List items;

	public AppendixFragment() {
		listView = null;
		items = null;
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, android.view.ViewGroup container, Bundle savedState) {
		View view = layoutinflater.inflate(R.layout.fragment_appendix, null);
		listView = (ListView) view.findViewById(R.id.mcList);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// items must be loaded before the adapter is attached, since the adapter reads it for its
		// count.
		items = AppContent.getAbbrevTitles();
		// The title views belong to the hosting activity's layout, so they are found from the root
		// view rather than from this fragment's own view.
		View rootView = view.getRootView();
		TextView titleView = (TextView) rootView.findViewById(R.id.title_center);
		titleView.setText("\u9644\u3000\u3000\u5F55");
		ImageButton rightButton = (ImageButton) rootView.findViewById(R.id.title_btn_right);
		rightButton.setVisibility(View.INVISIBLE);
		listView.setAdapter(new AppendixAdapter(this));
		listView.setOnItemClickListener(new AppendixItemClickListener(this));
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
