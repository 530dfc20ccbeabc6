/*
 * Runs DownActivity against the local server for a trial user whose isdown is 0. A full download
 * must rebuild the database, keep a favourite added beforehand and hand over to MainActivity. A
 * dead server must leave the start tap usable again. The back key must show the right dialog in
 * both states.
 */
package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nordador.emcdex.data.CprMainDao;
import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.FavDao;
import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.util.ServerHelper;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: DownActivity downloads the data file and rebuilds the database. */
public class DownloadTest extends AppTestBase {

	private static DownActivity open() {
		putUser(1, System.currentTimeMillis() + 10 * DAY, 0);
		return launch(DownActivity.class, new Intent());
	}

	@Test
	public void downloadRebuildsTheDatabaseKeepsFavouritesAndOpensMain() throws Exception {
		DownActivity down = open();
		// The favourite is saved before the download, so the final assertion shows that it
		// survives the rebuild.
		FavDao.createFavTable();
		DrugEntry fav = new DrugEntry();
		fav.setCprid(2199);
		fav.setBody("Aspirin");
		fav.setTitle("阿司匹林");
		FavDao.addFav(fav);
		down.findViewById(R.id.act_down).performClick();
		Intent next = waitForStart();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// istrial follows the user row written by open(), which is a trial row.
		assertTrue(next.getBooleanExtra("istrial", false));
		assertTrue(down.initializing);
		assertEquals("欢迎使用！", ((TextView) down.getWindow().findViewById(R.id.title_center)).getText().toString());
		String progress = down.progressText.getText().toString();
		// The backreference \1 requires both KB numbers to be equal, so downloaded equals total.
		assertTrue(progress, progress.matches("已下载(\\d+)/\\1KB"));
		try (InputStream served = new URL(server.url() + "/data").openStream()) {
			// The progress bar's max is the file size in bytes, checked against the bytes the
			// server sends for /data.
			assertEquals(served.readAllBytes().length, down.progressBar.getMax());
		}
		assertEquals(down.progressBar.getMax(), down.progressBar.getProgress());
		// After the download, the user row records the server's md5 and isdown 1.
		String[] user = (String[]) DbManager.queryTableSimple("select md5, isdown from mc_user").rows.get(0);
		assertEquals(ServerHelper.getMd5(), user[0]);
		assertEquals("1", user[1]);
		assertEquals("阿司匹林", ((DrugEntry) FavDao.queryFavs().get(0)).getTitle());
		// A monograph that exists only in the downloaded data can be read, which shows the new
		// file is now the database.
		assertEquals("地高辛", CprMainDao.queryCprMain(2217).getName());
	}

	@Test
	public void noServerShowsTheNetworkToastAndATapStartsAgain() {
		// Set before open so that the download's requests fail to connect.
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		DownActivity down = open();
		View hint = down.findViewById(R.id.act_down);
		hint.performClick();
		assertEquals("网络异常，请稍后再试", waitForToast());
		// Waits for the worker to finish before checking that the tap target is shown again.
		waitFor(() -> !down.downloading);
		assertEquals(View.VISIBLE, hint.getVisibility());
		ShadowToast.reset();
		hint.performClick();
		// downloading is true right after the tap, so the second attempt really started.
		assertTrue(down.downloading);
		assertEquals("网络异常，请稍后再试", waitForToast());
	}

	@Test
	public void backKeyAsksBeforeLeavingAndOffersNoCancelWhileInitialising() {
		DownActivity down = open();
		down.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否确定退出下载？", shadowOf(dialog).getMessage().toString());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.dismiss();
		// Set by hand to reach the initialising dialog without running a download.
		down.initializing = true;
		down.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("正在初始化数据，请稍后！", shadowOf(dialog).getMessage().toString());
		// In that state the dialog hides its cancel button, and confirming does not finish the
		// activity.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(down.isFinishing());
	}
}
