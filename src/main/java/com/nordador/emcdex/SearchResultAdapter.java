/*
 * Lists the search activity's current results, one title per row, reusing rows through a
 * SearchViewHolder stored in the view tag. Every method reads results afresh, so a replaced list
 * is picked up on the next redraw.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.model.Item;

public final class SearchResultAdapter extends BaseAdapter {
	final SearchActivity activity;

	public SearchResultAdapter(SearchActivity searchactivity) {
		super();
		this.activity = searchactivity;
	}

	@Override
	public final int getCount() {
		return activity.results.size();
	}

	@Override
	public final Object getItem(int i) {
		return activity.results.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The row id is the drug's cprid, not the row position.
		return ((Item) activity.results.get(i)).getCprid();
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		SearchViewHolder searchviewholder;
		if (view == null) {
			searchviewholder = new SearchViewHolder(activity);
			view = View.inflate(activity.activity, R.layout.cell_search, null);
			searchviewholder.title = (TextView) view.findViewById(R.id.title_cn);
			view.setTag(searchviewholder);
		} else {
			searchviewholder = (SearchViewHolder) view.getTag();
		}
		Item item = (Item) activity.results.get(i);
		searchviewholder.title.setText(item.getTitle());
		return view;
	}
}
