/*
 * Touch handler for the content WebView: a left swipe first clicks the view it was given, then
 * returns the base class result.
 */
package com.nordador.emcdex;

import android.content.Context;
import android.view.View;

final class ContentTouchListener extends ContentGestureDetector {

	private final View touchView;

	ContentTouchListener(final ContentFragment fragment, final Context context,
			final View view) {
		super(fragment, context);
		touchView = view;
	}

	@Override
	public boolean onSwipeLeft() {
		touchView.performClick();
		return super.onSwipeLeft();
	}
}
