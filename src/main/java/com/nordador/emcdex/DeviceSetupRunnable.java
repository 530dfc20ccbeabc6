/*
 * Rebuilds local data on a worker thread. It sets a database key and closes the database, saves a
 * rekey and applies it, recreates the user table and saves the current book with a page count of
 * 1. It adds back the favorites kept in downloadList, then posts message 6 to the download screen.
 */
package com.nordador.emcdex;

import android.os.Message;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.FavDao;
import com.nordador.emcdex.data.RekeyStore;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.util.AppState;

final class DeviceSetupRunnable implements Runnable {
		final DownloadStartRunnable outer;

		DeviceSetupRunnable(DownloadStartRunnable downloadStartRunnable) {
			outer = downloadStartRunnable;
		}

		public void run() {

			// 开始恢复重建数据库
			DbManager.setKey("DB_KEY_PLACEHOLDER");
			DbManager.closeDb();

			RekeyStore.saveKey();
			DbManager.rekey(RekeyStore.loadKey());

			// 创建用户表并插入用户数据
			try {
				// Any exception from creating the table is ignored, so the user is still saved
				// afterwards.
				UserDao.createUserTable();
			} catch (Exception e1) {
			}

			AppState.currentBook.setPageCount(1);
			UserDao.saveUser(AppState.currentBook);

			// 恢复收藏
			if (outer.outer.downloadList != null) {
				FavDao.createFavTable();

				for (DrugEntry entry : outer.outer.downloadList) {
					FavDao.addFav(entry);
				}
			}

			Message msg = outer.outer.handler.obtainMessage(6);
			outer.outer.handler.sendMessage(msg);
		}
	}
