/*
 * List adapter for the More tab. It reads titles from the fragment's items list and builds one row
 * per position, choosing each icon by that position. A row whose title is empty gets no icon or
 * text and is hidden.
 */
package com.nordador.emcdex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordador.emcdex.util.AppContent;

public final class MoreAdapter extends BaseAdapter {
	final MoreFragment outer;

	public MoreAdapter(MoreFragment moreFragment) {
		outer = moreFragment;
	}

	@Override
	public int getCount() {
		return outer.items.size();
	}

	@Override
	public Object getItem(int position) {

		return outer.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, which is what the click listener switches on.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MoreViewHolder holder = new MoreViewHolder(
				outer);
		// inflate一个布局文件返回view
		convertView = View.inflate(outer.getActivity(), R.layout.cell_more, null);

		// 找寻view里面的组件
		holder.icon = (ImageView) convertView.findViewById(R.id.left_icon);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		// 将holder于convertView(新的试图)绑定在一起
		convertView.setTag(holder);
		String s = (String) outer.items.get(position);
		if (s != "") {
			// Icons are picked by position, so the icon order must follow the title order that
			// AppContent supplies.
			holder.icon.setImageDrawable(AppContent
					.getMoreIcon(outer.getResources(), position));
			holder.title.setText(s);
		} else {
			holder.icon.setImageDrawable(null);
			holder.title.setText(null);
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
