/*
 * Confirm button of the exit dialog. It ignores the click while initializing is set; otherwise it
 * finishes the download screen and ends the process.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
			final DownActivity outer;

			ExitConfirmListener(DownActivity downActivity) {
				outer = downActivity;
			}

			public void onClick(DialogInterface dialog, int which) {
				if (outer.initializing) {
					return;
				}
				outer.finish();
				System.exit(0);
			}
		}
