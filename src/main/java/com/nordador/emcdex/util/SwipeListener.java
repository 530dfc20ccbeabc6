/*
 * Passes each touch event to a GestureDetector whose fling handler calls onSwipeLeft, which
 * subclasses override. The base method returns false, so a fling is not consumed unless an
 * override returns true.
 */
package com.nordador.emcdex.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a leftward fling on the touched view into onSwipeLeft().
 */
public class SwipeListener implements View.OnTouchListener {
	private final GestureDetector detector;

	public SwipeListener(Context context) {
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				// Only flings that move left further than they move vertically count. Example: dx
				// -240 with dy 4 qualifies, while dx -50 with dy 80 does not.
				if (dx < 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
					return onSwipeLeft();
				}
				return false;
			}
		});
	}

	public boolean onSwipeLeft() {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns whatever the detector reports, so the view learns whether the gesture was
		// consumed.
		return detector.onTouchEvent(event);
	}
}
