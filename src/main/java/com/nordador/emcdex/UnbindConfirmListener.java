/*
 * Confirm button of the unbind dialog. It shows the More tab's progress bar and sends the unbind
 * request for the current book's path on a new thread.
 */
package com.nordador.emcdex;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerClient;

final class UnbindConfirmListener implements DialogInterface.OnClickListener {
		final MoreItemClickListener outer;

		UnbindConfirmListener(MoreItemClickListener moreItemClickListener) {
			outer = moreItemClickListener;
		}

		public void onClick(DialogInterface dialog, int which) {
			// The bar is shown on the UI thread before the worker starts, and it is hidden when
			// message 1 is handled.
			outer.outer.progressBar.setVisibility(View.VISIBLE);
			
			// The unbind request runs on its own thread, which posts the reply as message 1.
			new Thread(new Runnable() {
				public void run() {
					String result = ServerClient.unbind(AppState.currentBook.getPath());
					Message msg = outer.outer.handler
							.obtainMessage(1);
					msg.obj = result;
					outer.outer.handler.sendMessage(msg);
				}
			}).start();
		}
	}
