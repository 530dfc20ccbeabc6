/*
 * Holds the icon and title views of one More-list row. MoreAdapter fills it and sets it as the
 * row's tag.
 */
package com.nordador.emcdex;

import android.widget.ImageView;
import android.widget.TextView;

public final class MoreViewHolder {

	final MoreFragment outer;
	public ImageView icon;
	public TextView title;

	public MoreViewHolder(MoreFragment moreFragment) {
		outer = moreFragment;
	}
}
