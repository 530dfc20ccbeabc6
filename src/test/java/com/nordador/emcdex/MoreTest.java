package com.nordador.emcdex;

import static com.nordador.emcdex.MainTest.clickRow;
import static com.nordador.emcdex.MainTest.list;
import static com.nordador.emcdex.MainTest.tab;
import static com.nordador.emcdex.MainTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Jobs 14 and 16-20: the rows of the More tab. */
public class MoreTest extends AppTestBase {

	private static MainActivity more(boolean trial) {
		MainActivity main = launchMain(trial);
		tab(main, R.id.btn_more);
		return main;
	}

	private static Intent row(MainActivity main, int position) {
		clickRow(list(main), position);
		return waitForStart();
	}

	private static Activity open(Intent intent) throws Exception {
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static String pageData(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void bookPagesOpenFromAssetsAndClose() throws Exception {
		MainActivity main = more(false);
		String[] titles = { "编审人员", "前　言", "编写说明", "法律声明" };
		String[] pages = { "编审人员", "前言", "编写说明", "法律声明" };
		for (int i = 0; i < 4; i++) {
			Activity page = open(row(main, i));
			assertEquals(titles[i], title(page));
			assertTrue(pageData(page).contains(pages[i]));
			page.getWindow().findViewById(R.id.title_btn_left).performClick();
			assertTrue(page.isFinishing());
		}
		assertTrue(new File(FileUtil.getEmcdexDir() + "/book/book_image/mcdex_trade_logo1.png").exists());
	}

	@Test
	public void feedbackAboutAndRate() throws Exception {
		MainActivity main = more(false);
		Activity feedback = open(row(main, 5));
		assertEquals("意见反馈", title(feedback));
		assertTrue(shadowOf((WebView) feedback.findViewById(R.id.contentView)).getLastLoadedUrl()
				.endsWith("username=13800138000"));
		Activity about = open(row(main, 7));
		assertEquals("关于林泉", title(about));
		assertTrue(pageData(about).contains("关于林泉"));
		Intent market = row(main, 6);
		assertEquals(Uri.parse("market://details?id=com.nordador.emcdex"), market.getData());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		clickRow(list(main), 6);
		assertEquals("无法打开，或许没有安装应用市场哦！", waitForToast());
	}

	@Test
	public void updateCheckAgainstTheServerVersion() throws Exception {
		MainActivity main = more(false);
		clickRow(list(main), 8);
		assertEquals("当前软件已是最新版本", waitForToast());
		File release = File.createTempFile("release", ".properties");
		try (FileWriter out = new FileWriter(release)) {
			out.write("version=2\nupdateurl=http://127.0.0.1/emcdex-2.apk\n");
		}
		StubServer newer = new StubServer(0, new File("stubs/data.sql"), release);
		System.setProperty("emcdex.server", newer.url());
		clickRow(list(main), 8);
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("检查更新", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Uri.parse("http://127.0.0.1/emcdex-2.apk"), waitForStart().getData());
		newer.stop();
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		ShadowToast.reset();
		clickRow(list(main), 8);
		assertEquals("联接网络异常", waitForToast());
	}

	@Test
	public void unbindIsRefusedAndTheUserStays() {
		assertEquals(8, list(more(true)).getCount());
		MainActivity main = more(false);
		assertEquals(10, list(main).getCount());
		clickRow(list(main), 9);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitForToast().contains("拒绝"));
		assertEquals(1, DbManager.queryInt("select count(*) from mc_user where isinit = 1 and istrial = 0"));
	}
}
