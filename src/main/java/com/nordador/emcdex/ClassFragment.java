/*
 * Shows one level of the drug class tree, chosen by a "parentid" argument. A value of 0, the
 * default, means the top level; any other value loads that class to build the title and enables
 * the back button. The level's child terms go into items, which ClassAdapter displays. Tapping a
 * row pushes either another ClassFragment or a DrugListFragment through showFragment, which
 * records each step on the back stack.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.data.DrugClassDao;
import com.nordador.emcdex.model.Term;

import java.util.List;

public class ClassFragment extends android.support.v4.app.Fragment {
	private int parentId;
	private String title;
	private Term drugClass;
	private ListView listView;
	private ClassAdapter adapter;
	List items;
	android.support.v4.app.FragmentManager fragmentManager;

	public ClassFragment() {
		parentId = 0;
		title = "\u836F\u7406\u5206\u7C7B";
		drugClass = null;
		listView = null;
		adapter = null;
		items = null;
		fragmentManager = null;
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, android.view.ViewGroup container, Bundle savedState) {
		return layoutinflater.inflate(R.layout.fragment_class, null);
	}

	public final void showFragment(android.support.v4.app.Fragment fragment) {
		android.support.v4.app.FragmentTransaction fragmenttransaction = getFragmentManager().beginTransaction();
		fragmenttransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out, R.anim.right_in, R.anim.right_out);
		// addToBackStack lets ClassBackClickListener pop back to this level. The four animations
		// cover entering, leaving, and the reverse pair used when the step is popped.
		fragmenttransaction.replace(R.id.tab_content, fragment).addToBackStack(null).commit();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		Bundle arguments = getArguments();
		// An empty or missing bundle leaves parentId at 0, which shows the top level.
		if (arguments != null && arguments.size() > 0) {
			parentId = arguments.getInt("parentid");
		}
		if (parentId != 0) {
			drugClass = DrugClassDao.queryDrugClass(parentId);
			title = drugClass.getCode() + "." + drugClass.getTitleCn();
		}
		View rootView = view.getRootView();
		listView = (ListView) rootView.findViewById(R.id.mcList);
		TextView titleView = (TextView) rootView.findViewById(R.id.title_center);
		titleView.setText(title);
		fragmentManager = getFragmentManager();
		ImageButton backButton = (ImageButton) rootView.findViewById(R.id.title_btn_left);
		ImageButton rightButton = (ImageButton) rootView.findViewById(R.id.title_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		// The top level hides the back button and clears its listener, since there is no level to
		// pop back to.
		if (parentId == 0) {
			backButton.setVisibility(View.INVISIBLE);
			backButton.setOnClickListener(null);
		} else {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new ClassBackClickListener(this));
		}
		items = DrugClassDao.queryDrugClasses(parentId);
		adapter = new ClassAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClassItemClickListener(this));
	}
}
