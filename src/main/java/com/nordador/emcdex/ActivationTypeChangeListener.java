/*
 * Switches the activation screen to mode 0 when the trial radio is chosen and to mode 1 when the
 * activate radio is chosen. Any other checked id leaves the mode unchanged.
 */
package com.nordador.emcdex;

import android.widget.RadioGroup;

final class ActivationTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
		final ActivationActivity outer;

		ActivationTypeChangeListener(ActivationActivity a) {
			outer = a;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			if (checkedId == outer.trialRadio.getId()) {

				outer.applyMode(0);

			} else if (checkedId == outer.activateRadio.getId()) {
				outer.applyMode(1);
			}
		}
	}
