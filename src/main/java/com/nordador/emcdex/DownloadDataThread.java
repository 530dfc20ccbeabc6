/*
 * Second download step, started by the info thread with the data file's address. It fetches the
 * expected checksum and posts message 4 if the reply is empty. Otherwise it posts message 5
 * carrying the parsed checksum, then downloads the file to the database path with the download
 * activity passed as the ItemListener.
 */
package com.nordador.emcdex;

import android.os.Message;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.model.ItemListener;
import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

final class DownloadDataThread extends Thread {

				final DownloadInfoThread outer;
				private final String dataUrl;

				DownloadDataThread(DownloadInfoThread downloadInfoThread,
						String dataUrl) {
					outer = downloadInfoThread;
					this.dataUrl = dataUrl;
				}

				public void run() {
					// 这里开始正式下载数据
					String md5 = ServerClient.fetchMd5();
					if (md5.equals("")) {
						Message msg = outer.outer.outer.handler.obtainMessage(4);
						outer.outer.outer.handler.sendMessage(msg);
					} else {
						ApiResult result = ServerHelper.parseResult(md5);

						String dataMd5 = result.getData();

						Message msg = outer.outer.outer.handler.obtainMessage(
								5, dataMd5);
						outer.outer.outer.handler.sendMessage(msg);

						// The file download begins only after message 5 is posted, so the handler
						// can receive the checksum before the file exists.
						ServerClient.downloadFile(dataUrl,
								DbManager.getDbPath(),
								(ItemListener) outer.outer.outer.activity);

					}
				}
			}
