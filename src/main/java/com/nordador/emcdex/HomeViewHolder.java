/*
 * Holds the rank, title and description views of one history row so a recycled row need not look
 * them up again.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class HomeViewHolder {

	public TextView code;// 历史数字展示name
	public TextView titleCn;// 中文标题
	public TextView titleEng;// 英文描述

	final HomeFragment homeFragment;

	public HomeViewHolder(final HomeFragment fragment) {
		this.homeFragment = fragment;
	}
}
