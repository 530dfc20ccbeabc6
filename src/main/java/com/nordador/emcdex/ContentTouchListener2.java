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

			// ContentActivity sets this listener over the fragment's swipe listener, so the touch is
			// handed on to it; it returns false for all but a left swipe, so the view still handles
			// the touch itself.
			ContentFragment fragment = (ContentFragment) outer.getSupportFragmentManager()
					.findFragmentById(R.id.content_frame);
			return fragment.swipeListener != null && fragment.swipeListener.onTouch(v, event);
		}
	}
