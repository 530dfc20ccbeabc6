/*
 * Negative button of the unbind dialog. It does nothing, so the dialog simply closes and no unbind
 * request is sent.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
		final MoreItemClickListener outer;

		CancelClickListener(MoreItemClickListener moreItemClickListener) {
			outer = moreItemClickListener;
		}

		public void onClick(DialogInterface dialog, int which) {
		}
	}
