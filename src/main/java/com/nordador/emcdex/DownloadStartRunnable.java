/*
 * Starts DeviceSetupRunnable on a new thread, so whichever thread runs this runnable returns at
 * once.
 */
package com.nordador.emcdex;

final class DownloadStartRunnable implements Runnable {
		final DownActivity outer;

		DownloadStartRunnable(DownActivity downActivity) {
			outer = downActivity;
		}

		public void run() {
			new Thread(new DeviceSetupRunnable(this)).start();
		}
	}
