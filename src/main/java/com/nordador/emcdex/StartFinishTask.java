/*
 * Closes the start activity when run, so finishing can be handed off as a task.
 */
package com.nordador.emcdex;

final class StartFinishTask implements Runnable {
	final StartActivity activity;

	StartFinishTask(StartActivity startactivity) {
		this.activity = startactivity;
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
