/*
 * Keeps the activate button enabled only while the terms box is checked. The submit listener
 * checks the box again before it acts.
 */
package com.nordador.emcdex;

import android.widget.CompoundButton;

final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final ActivationActivity outer;

		TermsCheckedListener(ActivationActivity a) {
			outer = a;
		}

		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
			if (isChecked) {
				outer.activateButton.setEnabled(true);
			} else {
				outer.activateButton.setEnabled(false);
			}
		}
	}
