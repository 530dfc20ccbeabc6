/*
 * Runs trial activation off the UI thread after the submit listener's checks pass. It registers a
 * trial for the phone number and asks the server for that trial's past-due time. It appends that
 * time to the trial reply and posts the result to the activation screen's handler as message 4.
 */
package com.nordador.emcdex;

import android.os.Message;

import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

final class ActivateRunnable implements Runnable {
			final ActivateSubmitListener outer;
			private final String phone;

			ActivateRunnable(ActivateSubmitListener activateSubmitListener,String phone) {
				outer = activateSubmitListener;
				this.phone = phone;
			}

			public void run() {
				String addResult = ServerClient
						.addTrial(phone);
				String pResult = ServerClient
						.getPastDueTime(phone);
				ApiResult apiResult = ServerHelper
						.parseResult(pResult);

				// If the reply's data is missing or is not a number, the exception is printed and
				// pastDueTime stays 0.
				long pastTimeMil = 0;
				try {
					pastTimeMil = Long.parseLong(apiResult
							.getData());
				} catch (Exception e) {
					e.printStackTrace();
				}				
				

				// 给后面加上过期时间
				// The reply's last character is dropped, so "{a:1}" with 500 becomes
				// "{a:1,pastDueTime:500}". An empty reply is passed on as it is.
				String data = addResult;
				if (!addResult.equals("")) {
					addResult = addResult.substring(0,
							addResult.length() - 1);
					data = addResult
							+ ",pastDueTime:"
							+ pastTimeMil
							+ "}";
				}

				
				// trialSn is written on this worker thread before the message is posted, so the
				// handler finds it set when message 4 arrives.
				outer.outer.trialSn = ServerHelper.getMd5();

				Message msg = outer.outer.handler.obtainMessage(4,
						data);
				outer.outer.handler.sendMessage(msg);
			}
		}
