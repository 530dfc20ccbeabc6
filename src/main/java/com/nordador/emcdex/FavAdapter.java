/*
 * Feeds the favorites list of a FavActivity into a list view, one cell per entry. Count, items and
 * ids all read activity.favorites by position, so the list shows the same order
 * FavItemClickListener looks up on a tap. getView builds each cell from the cell_druglist layout
 * and fills its two text views from the entry.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.model.DrugEntry;

public final class FavAdapter extends BaseAdapter {
	final FavActivity activity;
	    
	public FavAdapter(FavActivity activity) { this.activity = activity; }
	
	@Override
	public final int getCount() { return activity.favorites.size(); }

	@Override
	public final Object getItem(int position) { return activity.favorites.get(position); }

	/**
	 * The item id is the entry's cprid, not its position.
	 */
	@Override
	public final long getItemId(int position) {		
		return ((DrugEntry) activity.favorites.get(position)).getCprid();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;		    
		FavViewHolder holder;
		// A null convertView means no recycled cell is available, so one is inflated and its two
		// TextViews are cached in a FavViewHolder stored as the view's tag; reused cells then skip
		// findViewById.
		if (convertView == null) {
			holder = new FavViewHolder(activity);
			view = View.inflate(activity.activity, R.layout.cell_druglist, null);
        	holder.titleCn = (TextView)view.findViewById(R.id.title_cn);
        	holder.titleEng = (TextView)view.findViewById(R.id.title_eng);
		   view.setTag(holder);
		} else {
		    view = convertView;
		    holder = (FavViewHolder) view.getTag();
		}
		DrugEntry modal = (DrugEntry) activity.favorites.get(position);
		// The title, which FavDao reads from cn_name, fills title_cn, and the body, read from
		// en_name, fills title_eng.
		holder.titleCn.setText(modal.getTitle());
		holder.titleEng.setText(modal.getBody());
		
		return view;
	}
	
}
