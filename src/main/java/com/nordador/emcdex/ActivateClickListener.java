/*
 * Click handler for the home screen's activate button. It opens the activation screen with the
 * isActivate extra set to true and fades between the two screens.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;

final class ActivateClickListener implements View.OnClickListener {
			final HomeFragment2 outer;

			ActivateClickListener(HomeFragment2 homeFragment2) {
				outer = homeFragment2;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(outer.getActivity().getApplicationContext(), ActivationActivity.class);
				intent.putExtra("isActivate", true);
				outer.startActivity(intent);				
				// The transition must be set right after startActivity so that it applies to this
				// switch. Finishing the activity then removes the home screen from the back stack.
				outer.getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				outer.getActivity().finish();
			}
		}
