/*
 * Supplies the drug list rows from the fragment's drugs list. Each row shows the Chinese and
 * English names and reuses recycled views through a DrugViewHolder kept in the view tag.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.model.Drug;

public final class DrugListAdapter extends BaseAdapter {

	final DrugListFragment drugListFragment;

	public DrugListAdapter(final DrugListFragment fragment) {
		this.drugListFragment = fragment;
	}

	@Override
	public int getCount() {
		// The adapter reads the fragment's drugs field directly, so the fragment must set it
		// before the adapter is attached.
		return drugListFragment.drugs.size();
	}

	@Override
	public Object getItem(final int position) {
		return drugListFragment.drugs.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The item id is the drug's cprid, the same value the click passes on.
		return ((Drug) drugListFragment.drugs.get(position)).getCprid();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final DrugViewHolder holder;
		// A new row is inflated only when there is no view to recycle; a recycled view already
		// carries its holder in its tag.
		if (convertView == null) {
			holder = new DrugViewHolder(drugListFragment);
			convertView = View.inflate(drugListFragment.getActivity(),
					R.layout.cell_druglist, null);
			holder.nameCn = (TextView) convertView
					.findViewById(R.id.title_cn);
			holder.nameEn = (TextView) convertView
					.findViewById(R.id.title_eng);
			convertView.setTag(holder);
		} else {
			holder = (DrugViewHolder) convertView.getTag();
		}
		// The row's data is rebound on every call, because a recycled view still shows the
		// previous drug's names.
		Drug drug = (Drug) drugListFragment.drugs
				.get(position);
		holder.nameCn.setText(drug.getCnName());
		holder.nameEn.setText(drug.getEnName());
		return convertView;
	}

}
