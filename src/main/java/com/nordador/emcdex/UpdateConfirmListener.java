/*
 * Confirm button of the update dialog. It opens updateUrl, filled earlier by UpdateCheckRunnable,
 * with a view intent so that whichever app handles that address opens it.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
			final MoreFragment outer;

			UpdateConfirmListener(MoreFragment moreFragment) {
				outer = moreFragment;
			}

			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(outer.updateUrl);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				outer.startActivity(i);
			}
		}
