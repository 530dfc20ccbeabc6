/*
 * Negative button of the download screen's exit dialog. It does nothing, so the dialog closes and
 * the app keeps running.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
			final DownActivity outer;

			ExitCancelListener(DownActivity downActivity) {
				outer = downActivity;
			}

			public void onClick(DialogInterface dialog, int which) {
			}
		}
