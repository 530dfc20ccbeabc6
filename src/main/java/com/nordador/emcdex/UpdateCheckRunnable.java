/*
 * Worker for the update check. It reads the server's version and download address, stores the
 * address in updateUrl, and then posts the version as arg1 of message 0.
 */
package com.nordador.emcdex;

import android.os.Message;

import com.nordador.emcdex.util.ServerHelper;

final class UpdateCheckRunnable implements Runnable {
			final MoreItemClickListener outer;

			UpdateCheckRunnable(MoreItemClickListener moreItemClickListener) {
				outer = moreItemClickListener;
			}

			public void run() {
				int versionNew = ServerHelper.getServerVersion();
				this.outer.outer.updateUrl = ServerHelper.getDownloadUrl();

				Message msg = this.outer.outer.handler.obtainMessage(0);
				msg.arg1 = versionNew;
				this.outer.outer.handler.sendMessage(msg);
			}
		}
