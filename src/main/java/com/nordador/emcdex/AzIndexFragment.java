/*
 * Drug index screen whose list can be ordered by Chinese or English name, with a letter side bar
 * for jumping. onCreateView finds the list and the language buttons. onViewCreated then sets the
 * shared title bar, loads the Chinese list as the default, and attaches three listeners that reach
 * back into this fragment's fields. Those fields are package-visible because the listener classes
 * read and replace them.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordador.emcdex.data.CprMainDao;
import com.nordador.emcdex.util.AlphabetAdapter;
import com.nordador.emcdex.util.SideBar;

import java.util.List;

public class AzIndexFragment extends android.support.v4.app.Fragment {
	List cnList;
	List enList;
	ListView listView;
	AlphabetAdapter cnAdapter;
	AlphabetAdapter enAdapter;
	private RadioGroup indexGroup;
	RadioButton cnButton;
	RadioButton enButton;
	private TextView dialog;
	private SideBar sideBar;
	/**
	 * False means the Chinese list and adapter are active. The item-click and side-bar listeners
	 * branch on this flag to use the adapter that is actually shown.
	 */
	boolean englishMode;

	public AzIndexFragment() {
		cnList = null;
		enList = null;
		listView = null;
		cnAdapter = null;
		enAdapter = null;
		indexGroup = null;
		cnButton = null;
		enButton = null;
		dialog = null;
		sideBar = null;
		englishMode = false;
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, android.view.ViewGroup container, Bundle savedState) {
		View view = layoutinflater.inflate(R.layout.fragment_az, null);
		listView = (ListView) view.findViewById(R.id.mcList);
		indexGroup = (RadioGroup) view.findViewById(R.id.selectGroup);
		cnButton = (RadioButton) view.findViewById(R.id.cnIndex);
		enButton = (RadioButton) view.findViewById(R.id.enIndex);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		View rootView = view.getRootView();
		ImageButton rightButton = (ImageButton) rootView.findViewById(R.id.title_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) rootView.findViewById(R.id.title_center);
		titleView.setText("\u836F\u7269\u7D22\u5F15");
		ImageButton leftButton = (ImageButton) rootView.findViewById(R.id.title_btn_left);
		leftButton.setVisibility(View.INVISIBLE);

		// The Chinese list is loaded here straight away, while the English list stays null until
		// the user first picks it.
		cnList = CprMainDao.queryAllCprMain(false);
		cnAdapter = new AlphabetAdapter(getActivity(), cnList, false);
		listView.setAdapter(cnAdapter);
		listView.setOnItemClickListener(new AzItemClickListener(this));
		indexGroup.setOnCheckedChangeListener(new AzCheckedChangeListener(this));
		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		// The side bar shows the touched letter in the dialog view and hands that letter to
		// AzSectionListener.
		sideBar.setHintView(dialog);
		sideBar.setListener(new AzSectionListener(this));

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
