/*
 * Each test seeds the mc_user row or leaves it empty, sometimes points the server address at a
 * closed port, builds StartActivity and then checks where start-up sends the user. Depending on
 * the case, it also checks the toast shown and the offline count stored in mc_user.cknumber.
 */
package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordador.emcdex.data.DbManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: StartActivity -> StartupCheckTask routes by the mc_user row and the server's answers. */
public class StartupTest extends AppTestBase {

	private static Intent start() {
		Robolectric.buildActivity(StartActivity.class).setup();
		return waitForStart();
	}

	private static int savedOfflineCount() {
		// Reads cknumber, the saved count of offline starts, from mc_user.
		return DbManager.queryInt("select cknumber from mc_user");
	}

	@Test
	public void freshInstallGoesToActivation() {
		assertEquals(ActivationActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void pastDueTrialGoesToActivation() {
		// A trial that fell due a day ago must be sent back to activation.
		putUser(1, System.currentTimeMillis() - DAY, 1);
		assertEquals(ActivationActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void trialWithinEightHoursOfItsDueTimeHasExpired() {
		// Due in one hour (3600000 ms), which is inside the eight-hour margin, so the trial
		// already counts as expired and must toast.
		putUser(1, System.currentTimeMillis() + 3600000L, 1);
		assertEquals(ActivationActivity.class.getName(), start().getComponent().getClassName());
		assertEquals("已过期", waitForToast());
	}

	@Test
	public void trialInDateWithoutDataGoesToDownload() {
		// Ten days left but the last argument 0 marks no data yet, so the user must go to download
		// first.
		putUser(1, System.currentTimeMillis() + 10 * DAY, 0);
		assertEquals(DownActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void trialInDateWithDataGoesToTrialHome() {
		putUser(1, System.currentTimeMillis() + 10 * DAY, 1);
		Intent next = start();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("istrial", false));
	}

	@Test
	public void activatedUserRefusedByTheLicenceServer() {
		// An activated user is checked with the licence server, which refuses here, so start-up
		// must stop with the failed-verification toast.
		putUser(0, System.currentTimeMillis() + 1000 * DAY, 1);
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals("未通过用户信息验证", waitForToast());
	}

	@Test
	public void offlineStartIsCountedAndSaved() {
		// Port 1 on loopback is expected to refuse the connection, so this start counts as
		// offline.
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		putUser(1, System.currentTimeMillis() + 10 * DAY, 0);
		assertEquals(DownActivity.class.getName(), start().getComponent().getClassName());
		// One offline start is saved as 1, and routing still follows the local row.
		assertEquals(1, savedOfflineCount());
	}

	@Test
	public void trialOfflineMoreThanTwentyTimesMustConnect() {
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		putUser(1, System.currentTimeMillis() + 10 * DAY, 1);
		// Twenty offline starts are counted directly. The launch below is the twenty-first, saved
		// as 21, and past the limit a trial must be told to connect.
		for (int i = 0; i < 20; i++)
			StartActivity.incrementCounter();
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals("请联接网络并重新打开APP", waitForToast());
		assertEquals(21, savedOfflineCount());
	}
}
