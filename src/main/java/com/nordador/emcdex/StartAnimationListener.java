/*
 * Waits for the start screen's animation to end and only then starts the startup check thread
 * through StartActivity. Repeat and start events are ignored.
 */
package com.nordador.emcdex;

import android.view.animation.Animation;

final class StartAnimationListener implements Animation.AnimationListener {
	final StartActivity activity;

	StartAnimationListener(StartActivity startactivity) {
		this.activity = startactivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		StartActivity.startCheckThread(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
