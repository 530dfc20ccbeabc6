/*
 * Shared setup for the Robolectric tests. Before each test, resetApp starts one StubServer for the
 * JVM, points emcdex.server at it, and clears cached database handles and the current book. The
 * static helpers build app state the way the app does (putUser, installData) and launch
 * activities. They also wait on background work by pumping the main looper (waitFor, waitForStart,
 * waitForToast).
 */
package com.nordador.emcdex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.RekeyStore;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.BookInfo;
import com.nordador.emcdex.model.ItemListener;
import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Starts the stand-in server, points the app at it and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static final long DAY = 86400000L;
	/**
	 * Static, so the one server started on the first resetApp serves every test in the JVM.
	 */
	static StubServer server;

	@Before
	public void resetApp() throws Exception {
		if (server == null)
			server = StubServer.start(0);
		// Set before every test, because some tests point the property at a dead port.
		System.setProperty("emcdex.server", server.url());
		// Clearing the cached handles makes the next database access open the files as they are
		// now, rather than reuse a handle from an earlier test; reflection sets RekeyStore's
		// private static database field to null.
		DbManager.closeDb();
		Field rekeyDb = RekeyStore.class.getDeclaredField("database");
		rekeyDb.setAccessible(true);
		rekeyDb.set(null, null);
		AppState.currentBook = null;
	}

	/** Lets the main looper and the app's worker threads run until done, at most about 10 s. */
	static void waitFor(BooleanSupplier done) {
		// Up to 1000 rounds, each a 10 ms sleep plus 10 ms of main-looper time. The sleep lets
		// worker threads progress and the idle runs posted main-thread work. On timeout it returns
		// quietly and leaves the next assertion to fail.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	static Intent waitForStart() {
		// Peeks first so the wait does not consume the intent; getNext then removes it, so each
		// call sees the next start.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String waitForToast() {
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Puts the mc_user row in place through the app's own UserDao, as activation leaves it. */
	static BookInfo putUser(int istrial, long pastDueTime, int isdown) {
		UserDao.createUserTable();
		BookInfo user = new BookInfo();
		// The parameters fill BookInfo's fields: istrial goes into rowId, pastDueTime into
		// timestamp and isdown into pageCount. A trial row gets version 0 and no serial, a
		// licensed one version 7 and SN-0001.
		user.setVersion(istrial == 1 ? 0 : 7);
		user.setPath("13800138000");
		user.setTimestamp(pastDueTime);
		user.setRowId(istrial);
		user.setPageCount(isdown);
		user.setAuthor("");
		user.setSize(1);
		user.setFlags(0);
		user.setTitle(istrial == 1 ? "" : "SN-0001");
		UserDao.saveUser(user);
		// Also made the current book, which resetApp clears before the next test.
		AppState.currentBook = user;
		return user;
	}

	/** The data file downloaded from the stand-in into place, as the download leaves it. */
	static void installData() {
		// Uses the real client: it asks for the data path and then downloads that file
		// synchronously to the app's database path, ignoring progress.
		String url = ServerHelper.parseResult(ServerClient.fetchDownloadPath()).getData();
		ServerClient.downloadFile(url, DbManager.getDbPath(), new ItemListener() {
			public void onStart(int total) {}
			public void onComplete() {}
			public void onProgress(int done) {}
		});
		// Closed afterwards so that the next query opens the newly written file.
		DbManager.closeDb();
	}

	/** MainActivity as StartActivity starts it for a user with the data downloaded. */
	static MainActivity launchMain(boolean trial) {
		installData();
		// 30 days plus an hour ahead, so a whole-day count still reads 30 after the few
		// milliseconds the test takes; MainTest's trial home expects exactly 30.
		putUser(trial ? 1 : 0, System.currentTimeMillis() + 30 * DAY + 3600000L, 1);
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("istrial", trial))
				.setup().get();
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setClass fills in the component, so callers can pass a bare Intent with extras or one
		// captured from waitForStart.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}
}
