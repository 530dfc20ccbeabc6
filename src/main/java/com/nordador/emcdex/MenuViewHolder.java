/*
 * Holds one drawer menu row's title view; the adapter keeps it in the view tag.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class MenuViewHolder {
		public TextView titleView;

		final ContentFragment contentFragment;

		public MenuViewHolder(final ContentFragment fragment) {
			this.contentFragment = fragment;
		}
	}
