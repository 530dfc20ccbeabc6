/*
 * Negative button of the update dialog. It does nothing, so the dialog closes and no download
 * starts.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
			final MoreFragment outer;

			UpdateCancelListener(MoreFragment moreFragment) {
				outer = moreFragment;
			}

			public void onClick(DialogInterface dialog, int which) {
			}
		}
