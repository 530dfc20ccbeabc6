/*
 * Runs serial activation in the background. It sends the phone and serial to the server, stores
 * ServerHelper.getMd5() in the activation screen's trialSn, and then posts the raw reply to its
 * handler as message 3 for the UI thread to parse.
 */
package com.nordador.emcdex;

import android.os.Message;

import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

final class ActivateWithSerialRunnable implements Runnable {
			final ActivateSubmitListener outer;
			private final String phone;
			private final String serial;

			ActivateWithSerialRunnable(ActivateSubmitListener activateSubmitListener,String phone,String serial) {
				outer = activateSubmitListener;
				this.phone = phone;
				this.serial = serial;
			}

			public void run() {
				
				String result = ServerClient.activate(phone, serial);
				outer.outer.trialSn = ServerHelper.getMd5();
			
				Message msg = outer.outer.handler.obtainMessage(3,
				result);
				outer.outer.handler.sendMessage(msg);
				
				
			}
		}
