/*
 * Binds the class fragment's Term list to rows that show a code, a Chinese title and an English
 * title. Row views are reused through a ClassViewHolder kept in each view's tag.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.model.Term;

public final class ClassAdapter extends BaseAdapter {
	final ClassFragment fragment;

	public ClassAdapter(ClassFragment classfragment) {
		super();
		this.fragment = classfragment;
	}

	@Override
	public final int getCount() {
		return fragment.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return fragment.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The row id is the term's class id rather than its position, so callers get the database
		// id directly from getItemId.
		return ((Term) fragment.items.get(i)).getClassId();
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ClassViewHolder viewHolder;
		// A null view means there is no row to recycle, so the layout is inflated and its three
		// text views are cached once.
		if (view == null) {
			viewHolder = new ClassViewHolder(fragment);
			view = View.inflate(fragment.getActivity(), R.layout.cell_class,
					null);
			viewHolder.codeView = (TextView) view.findViewById(R.id.code);
			viewHolder.cnView = (TextView) view.findViewById(R.id.title_cn);
			viewHolder.enView = (TextView) view.findViewById(R.id.title_eng);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ClassViewHolder) view.getTag();
		}
		Term term = (Term) fragment.items.get(i);
		viewHolder.codeView.setText(term.getCode());
		viewHolder.cnView.setText(term.getTitleCn());
		viewHolder.enView.setText(term.getTitleEn());
		return view;
	}
}
