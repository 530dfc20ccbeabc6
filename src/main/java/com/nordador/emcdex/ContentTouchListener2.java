package com.nordador.emcdex;

import android.view.MotionEvent;
import android.view.View;

final class ContentTouchListener2 implements View.OnTouchListener {
		final ContentActivity outer;

		ContentTouchListener2(ContentActivity contentActivity) {
			outer = contentActivity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch on the content hides the font panel.
			outer.fontPanel.setVisibility(View.GONE);

			// Returning false lets the view still handle the touch itself.
			return false;
		}
	}
