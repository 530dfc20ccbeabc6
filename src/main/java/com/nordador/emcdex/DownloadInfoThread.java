/*
 * First download step, run at background thread priority. It asks the server for the download path
 * and posts message 4 to the download screen if the reply is empty. Otherwise it passes the parsed
 * data on to a new DownloadDataThread.
 */
package com.nordador.emcdex;

import android.os.Message;
import android.os.Process;

import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

final class DownloadInfoThread extends Thread {

			final DownloadStartListener outer;

			DownloadInfoThread(DownloadStartListener downloadStartListener) {
				outer = downloadStartListener;
			}

			@Override
			public void run() {
				// Background priority keeps this network work from competing with the UI thread.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

				String serverPath = ServerClient.fetchDownloadPath();

				if (serverPath.equals("")) {

					Message msg = outer.outer.handler.obtainMessage(4);
					outer.outer.handler.sendMessage(msg);
				} else {

					ApiResult result = ServerHelper.parseResult(serverPath);
					// The parsed data field is the data file's address.
					String dataUrl = result.getData();
					new DownloadDataThread(this, dataUrl).start();

				}
			}
		}
