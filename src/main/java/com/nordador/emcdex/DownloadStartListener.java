/*
 * Start-button handler for the download screen; it does nothing while a download is running. It
 * shows the spinner and keeps the current favorites in downloadList so that DeviceSetupRunnable
 * can add them back. It then resets and hides the progress views and starts DownloadInfoThread.
 */
package com.nordador.emcdex;

import android.view.View;

import com.nordador.emcdex.data.FavDao;
import com.nordador.emcdex.model.DrugEntry;

import java.util.List;

final class DownloadStartListener implements View.OnClickListener {
		final DownActivity outer;

		DownloadStartListener(DownActivity downActivity) {
			outer = downActivity;
		}

		@Override
		public void onClick(View v) {

			if (outer.downloading) {
				return;
			}

			outer.circleProgress.setVisibility(View.VISIBLE);

			// 首先要备份收藏夹
			FavDao.createFavTable();
			List<DrugEntry> favs = FavDao.queryFavs();
			outer.downloadList = favs; // 恢复时使用

			outer.resetProgress();

			outer.progressBar.setVisibility(View.GONE);
			outer.progressText.setVisibility(View.GONE);

			new DownloadInfoThread(this).start();
		}
	}
