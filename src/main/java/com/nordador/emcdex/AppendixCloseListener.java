/*
 * Close-button handler that finishes the appendix screen's activity and returns to the previous
 * screen.
 */
package com.nordador.emcdex;

import android.view.View;

final class AppendixCloseListener implements View.OnClickListener {
		final AppendixActivity outer;

		AppendixCloseListener(AppendixActivity appendixActivity) {
			outer = appendixActivity;
		}

		public void onClick(View v) {
			outer.activity.finish();
		}
	}
