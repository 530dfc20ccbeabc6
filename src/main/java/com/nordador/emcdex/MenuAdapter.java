/*
 * Supplies the content screen's drawer menu from the fragment's menuTitles. Position 0 gets its
 * own untagged title layout; later rows use a tagged, recyclable layout and indent sub-level
 * titles.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class MenuAdapter extends BaseAdapter {

	final ContentFragment contentFragment;

	public MenuAdapter(final ContentFragment fragment) {
		this.contentFragment = fragment;
	}

	@Override
	public int getCount() {
		return contentFragment.menuTitles.size();
	}

	@Override
	public Object getItem(final int position) {
		return contentFragment.menuTitles.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position is the id, which matches the para_ anchor index that the click passes to
		// goIndex.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// 第一条标题
		if (position == 0) {
			// The first row is always inflated anew and never tagged, so it is never reused as an
			// ordinary row.
			final MenuViewHolder holder = new MenuViewHolder(contentFragment);
			convertView = View.inflate(contentFragment.getActivity(),
					R.layout.cell_menu_title, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.menu_title);
			final String itemEng = (String) contentFragment.menuTitles
					.get(position);
			holder.titleView.setText(itemEng);
			return convertView;
		} else {
			final MenuViewHolder holder;
			// The tag check makes sure an untagged title view is never recycled into an ordinary
			// row.
			if (convertView != null && convertView.getTag() != null) {
				holder = (MenuViewHolder) convertView.getTag();
			} else {
				holder = new MenuViewHolder(contentFragment);
				convertView = View.inflate(contentFragment.getActivity(),
						R.layout.cell_menu, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.menu_title);
				convertView.setTag(holder);
			}
			String itemEng = (String) contentFragment.menuTitles
					.get(position);
			// 层次目录比一般多用四个半角空格缩进
			if (itemEng.startsWith("[")) {
				itemEng = "    " + itemEng;
			}
			holder.titleView.setText(itemEng);
			return convertView;
		}
	}
}
