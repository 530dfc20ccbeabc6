/*
 * Feeds the appendix fragment's item list into a ListView. The count and items come straight from
 * that list, and the row id is simply the position. Each row shows an icon picked by position and
 * the item's string as its title.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordador.emcdex.util.AppContent;

public final class AppendixAdapter extends BaseAdapter {
	final AppendixFragment fragment;

	public AppendixAdapter(AppendixFragment appendixfragment) {
		super();
		this.fragment = appendixfragment;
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
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		AppendixViewHolder appendixviewholder;
		// Rows are inflated once, and a holder caching their two child views is stored in the tag.
		// Recycled rows reuse that holder instead of searching the layout again.
		if (view == null) {
			appendixviewholder = new AppendixViewHolder(fragment);
			view = View.inflate(fragment.getActivity(), R.layout.cell_appendix, null);
			appendixviewholder.icon = (ImageView) view.findViewById(R.id.left_icon);
			appendixviewholder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(appendixviewholder);
		} else {
			appendixviewholder = (AppendixViewHolder) view.getTag();
		}
		String s = (String) fragment.items.get(i);
		// The icon is chosen by row position, not by item, so the icons stay tied to the list's
		// order.
		appendixviewholder.icon.setImageDrawable(AppContent.getPicDrawable(fragment.getResources(), i));
		appendixviewholder.title.setText(s);
		return view;
	}
}
