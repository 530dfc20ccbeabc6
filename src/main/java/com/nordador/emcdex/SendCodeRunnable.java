/*
 * Background-priority worker that asks the server to send a validation code to the phone. It posts
 * the raw reply to the activation screen's handler as message 1, which the UI thread then handles.
 */
package com.nordador.emcdex;

import android.os.Message;
import android.os.Process;

import com.nordador.emcdex.util.ServerClient;

final class SendCodeRunnable implements Runnable {
				final SendCodeClickListener outer;
				private final String phone;

				SendCodeRunnable(SendCodeClickListener sendCodeClickListener,String phone) {
					outer = sendCodeClickListener;
					this.phone = phone;
				}

				public void run() {
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
					String result = ServerClient.sendValidationCode(phone);
					Message msg = outer.outer.handler.obtainMessage(1,
							result);
					outer.outer.handler.sendMessage(msg);

				}
			}
