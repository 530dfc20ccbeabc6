/*
 * Timer tick that counts down a shared field on the activity. Each new value is posted to the
 * activity's handler as message 2, and both the task and its timer are cancelled once the count
 * reaches zero.
 */
package com.nordador.emcdex;

import android.os.Message;

import java.util.TimerTask;

final class ActivationCountdownTask extends TimerTask {
	final ActivationActivity activity;

	ActivationCountdownTask(ActivationActivity activationactivity) {
		super();
		this.activity = activationactivity;
	}

	@Override
	public final void run() {
		activity.countdown--;
		Message m = activity.handler.obtainMessage(2, Integer.valueOf(activity.countdown));
		activity.handler.sendMessage(m);
		if (activity.countdown == 0) {
			activity.countdownTask.cancel();
			activity.timer.cancel();
		}
	}
}
