/*
 * Opens the law summary screen from the activation screen. The activation screen stays on the back
 * stack underneath it.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;

final class LawSummaryClickListener implements View.OnClickListener {
		final ActivationActivity outer;

		LawSummaryClickListener(ActivationActivity a) {
			outer = a;
		}

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(outer.activity.getApplicationContext(),
					LawSummaryActivity.class);
			outer.startActivity(intent);
		}
	}
