/*
 * Supplies the home screen's history rows from the fragment's homeItems. Each row shows a
 * two-digit rank and a title with its description. The first three ranks are highlighted, and the
 * first, middle and last rows get different backgrounds.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.model.Item;

public final class HomeAdapter extends BaseAdapter {

	final HomeFragment homeFragment;

	public HomeAdapter(final HomeFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public int getCount() {
		// The field is read on every call, so after refreshIntro reassigns homeItems,
		// notifyDataSetChanged shows the new list.
		return homeFragment.homeItems.size();
	}

	@Override
	public Object getItem(final int position) {
		return homeFragment.homeItems.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The item id is the cprid, the same value the click handler passes on.
		return ((Item) homeFragment.homeItems
				.get(position)).getCprid();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final HomeViewHolder holder;
		if (convertView == null) {
			holder = new HomeViewHolder(homeFragment);
			convertView = View.inflate(homeFragment.getActivity(),
					R.layout.cell_home, null);
			holder.code = (TextView) convertView.findViewById(R.id.code);
			holder.titleCn = (TextView) convertView
					.findViewById(R.id.title_cn);
			holder.titleEng = (TextView) convertView
					.findViewById(R.id.title_eng);
			convertView.setTag(holder);
		} else {
			holder = (HomeViewHolder) convertView.getTag();
		}
		Item item = (Item) homeFragment.homeItems.get(position);
		// code 历史列表前面的数字标号:10以内补0，10及以后不用补0.
		int codeInt = position + 1;
		// For example, position 4 gives 5 and shows "05", while position 11 gives 12 and shows
		// "12".
		String codeStr = codeInt < 10 ? "0" + codeInt : codeInt + "";
		holder.code.setText(codeStr);

		// 高亮
		if (position < 3) {
			holder.code.setTextColor(homeFragment.getResources().getColor(
					R.color.his_list_highlight));
		} else {
			holder.code.setTextColor(homeFragment.getResources().getColor(
					R.color.his_list));
		}
		// 数字按顺序的背景
		if (position == 0) {
			holder.code.setBackgroundResource(R.drawable.his0);
		} else if (position == homeFragment.homeItems.size() - 1) {
			holder.code.setBackgroundResource(R.drawable.his2);
		} else {
			holder.code.setBackgroundResource(R.drawable.his1);
		}
		// 标题
		holder.titleCn.setText(item.getTitle());
		holder.titleEng.setText(item.getBody());
		return convertView;
	}

}
