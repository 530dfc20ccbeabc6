/*
 * Drives the More tab of MainActivity under Robolectric: each test launches the main screen,
 * switches to the More tab, taps list rows by position and then checks the activity started, the
 * toast shown or the dialog raised. Row positions are fixed: 0-3 are the book pages, 5 feedback, 6
 * market rating, 7 about, 8 update check and 9 unbind. Between steps, tests move the emcdex.server
 * property to a StubServer, a closed port or a socket that never replies. The order of steps
 * inside a test therefore matters.
 */
package com.nordador.emcdex;

import static com.nordador.emcdex.MainTest.clickRow;
import static com.nordador.emcdex.MainTest.list;
import static com.nordador.emcdex.MainTest.tab;
import static com.nordador.emcdex.MainTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Jobs 14 and 16-20: the rows of the More tab. */
public class MoreTest extends AppTestBase {

	/**
	 * Launches MainActivity with the given trial flag and switches to the More tab, which every
	 * test here needs before it taps a row.
	 */
	private static MainActivity more(boolean trial) {
		MainActivity main = launchMain(trial);
		tab(main, R.id.btn_more);
		return main;
	}

	/**
	 * Returns the Intent found by waitForStart after the tap, so callers can inspect or launch it
	 * themselves instead of relying on the tap to open a screen.
	 */
	private static Intent row(MainActivity main, int position) {
		clickRow(list(main), position);
		return waitForStart();
	}

	/**
	 * Builds the activity class named by the intent's component and launches it with that same
	 * intent, so the page sees whatever extras the row put there.
	 */
	private static Activity open(Intent intent) throws Exception {
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** A local port that takes requests and never answers them until it is closed. */
	private static ServerSocket silentServer() throws Exception {
		// Port 0 lets the system choose a free port, and accept is never called. A client can
		// still connect through the backlog of 1, but it never gets an answer.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The property stays set after the socket is closed, so a later step that needs a live
		// server must set it again.
		System.setProperty("emcdex.server", "http://127.0.0.1:" + silent.getLocalPort());
		return silent;
	}

	private static String pageData(Activity page) {
		// Reads the HTML last handed to loadDataWithBaseURL on the page's content WebView; that is
		// how the book and about pages are checked for their text.
		return shadowOf((WebView) page.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void bookPagesOpenFromAssetsAndClose() throws Exception {
		MainActivity main = more(false);
		// Titles and page text differ only for the preface, whose title holds a full-width space
		// between its two characters.
		String[] titles = { "编审人员", "前　言", "编写说明", "法律声明" };
		String[] pages = { "编审人员", "前言", "编写说明", "法律声明" };
		for (int i = 0; i < 4; i++) {
			Activity page = open(row(main, i));
			assertEquals(titles[i], title(page));
			assertTrue(pageData(page).contains(pages[i]));
			// The left title button must finish the page; the loop then opens the next row from
			// the same main screen.
			page.getWindow().findViewById(R.id.title_btn_left).performClick();
			assertTrue(page.isFinishing());
		}
		// After the pages have been shown, the book image files must exist under the emcdex
		// directory, checked through one logo file.
		assertTrue(new File(FileUtil.getEmcdexDir() + "/book/book_image/mcdex_trade_logo1.png").exists());
	}

	@Test
	public void feedbackAboutAndRate() throws Exception {
		MainActivity main = more(false);
		// Built here instead of through open so the controller can drive the lifecycle steps
		// below.
		ActivityController<FeedBackActivity> feedback = Robolectric.buildActivity(FeedBackActivity.class, row(main, 5)).setup();
		assertEquals("意见反馈", title(feedback.get()));
		WebView form = (WebView) feedback.get().findViewById(R.id.contentView);
		assertTrue(shadowOf(form).getLastLoadedUrl().endsWith("username=13800138000"));
		form.loadUrl("http://help.example/typing");
		// A full pause-to-resume cycle must not reload the form. The URL loaded by hand, standing
		// for the user's typing, must still be the last one.
		feedback.pause().stop().restart().start().resume();
		assertEquals("http://help.example/typing", shadowOf(form).getLastLoadedUrl());
		Activity about = open(row(main, 7));
		assertEquals("关于林泉", title(about));
		assertTrue(pageData(about).contains("关于林泉"));
		// Robolectric does not check by default that an activity can handle an intent, so this
		// first tap simply yields the market intent.
		Intent market = row(main, 6);
		assertEquals(Uri.parse("market://details?id=com.nordador.emcdex"), market.getData());
		// From here on, starting an intent with no matching activity throws, so the second tap on
		// row 6 must end in the no-market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		clickRow(list(main), 6);
		assertEquals("无法打开，或许没有安装应用市场哦！", waitForToast());
	}

	@Test
	public void updateCheckAgainstTheServerVersion() throws Exception {
		MainActivity main = more(false);
		// Against the test base's server the version is not newer, so the check ends in the
		// up-to-date toast.
		clickRow(list(main), 8);
		assertEquals("当前软件已是最新版本", waitForToast());
		File release = File.createTempFile("release", ".properties");
		try (FileWriter out = new FileWriter(release)) {
			// Version 2 makes the server report a newer release, whose download URL the dialog's
			// positive button must open.
			out.write("version=2\nupdateurl=http://127.0.0.1/emcdex-2.apk\n");
		}
		// Port 0 takes any free port, and this release file replaces the default properties, so
		// /version and /updateurl answer from it.
		StubServer newer = new StubServer(0, new File("stubs/data.sql"), release);
		System.setProperty("emcdex.server", newer.url());
		clickRow(list(main), 8);
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("检查更新", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Uri.parse("http://127.0.0.1/emcdex-2.apk"), waitForStart().getData());
		newer.stop();
		// Port 1 on loopback is expected to refuse connections, which must give the network error
		// toast.
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		// Clearing toasts keeps waitForToast from returning an older message.
		ShadowToast.reset();
		clickRow(list(main), 8);
		assertEquals("联接网络异常", waitForToast());
		ShadowToast.reset();
		MoreFragment fragment = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_content);
		// Cleared so the wait below can tell when the check started against the silent socket has
		// come back and set it again.
		fragment.updateUrl = null;
		try (ServerSocket silent = silentServer()) {
			clickRow(list(main), 8);
			// The user leaves the tab before any reply arrives. Closing the socket at the end of
			// the block then ends the request while the More tab is no longer shown.
			tab(main, R.id.btn_home);
		}
		waitFor(() -> fragment.updateUrl != null);
		// Runs any main-thread work still queued, so a late toast would already be posted before
		// the null check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Taps unbind, confirms the dialog at once and idles the main looper so the confirmed work
	 * starts; it does not wait for the server's answer.
	 */
	private static void confirmUnbind(MainActivity main) {
		clickRow(list(main), 9);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unbindIsRefusedAndTheUserStays() throws Exception {
		// A trial user gets eight rows (0-7) and an activated one ten, so the update and unbind
		// rows exist only when not on trial.
		assertEquals(8, list(more(true)).getCount());
		MainActivity main = more(false);
		assertEquals(10, list(main).getCount());
		try (ServerSocket silent = silentServer()) {
			confirmUnbind(main);
			// While the silent socket holds the request, the progress bar must be showing.
			assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
		}
		// Once the socket is closed, the request fails and must end in the check-network toast.
		assertEquals("请检查网络", waitForToast());
		System.setProperty("emcdex.server", server.url());
		ShadowToast.reset();
		confirmUnbind(main);
		assertTrue(waitForToast().contains("拒绝"));
		// After the refusal, exactly one activated, non-trial user must remain in mc_user, so a
		// refused unbind leaves the user bound.
		assertEquals(1, DbManager.queryInt("select count(*) from mc_user where isinit = 1 and istrial = 0"));
	}
}
