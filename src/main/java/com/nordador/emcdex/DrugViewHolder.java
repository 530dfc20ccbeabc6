/*
 * Holds one drug row's two name views so a recycled row need not look them up again.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class DrugViewHolder {

	public TextView nameCn;
	public TextView nameEn;

	final DrugListFragment drugListFragment;

	public DrugViewHolder(final DrugListFragment fragment) {
		drugListFragment = fragment;
	}
}
