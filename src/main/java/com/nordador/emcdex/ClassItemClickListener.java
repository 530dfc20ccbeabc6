/*
 * Descends one level in the class tree when a row is tapped, passing the row's class id as
 * "parentid" to the next fragment.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordador.emcdex.model.Term;

final class ClassItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ClassFragment fragment;

	ClassItemClickListener(ClassFragment classfragment) {
		this.fragment = classfragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Term term = (Term) fragment.items.get(i);
		android.support.v4.app.Fragment nextFragment = null;
		// An isLeaf of 0 opens another class level, and 1 opens the drug list for that class.
		// Either way, the chosen fragment receives the same parentid argument.
		if (term.getIsLeaf() == 0) {
			nextFragment = new ClassFragment();
		} else if (term.getIsLeaf() == 1) {
			nextFragment = new DrugListFragment();
		}

		Bundle bundle = new Bundle();
		int classId = ((Term) fragment.items.get(i)).getClassId();
		bundle.putInt("parentid", classId);
		nextFragment.setArguments(bundle);
		fragment.showFragment(nextFragment);
	}
}
