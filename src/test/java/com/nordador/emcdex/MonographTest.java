/*
 * Checks ContentActivity's page, section menu, favourites, font size and closing gestures, plus
 * FavActivity's list. Most tests first install the data and a licensed user. settle drives the
 * DrawerLayout animation by hand, alternating 16 ms of main-looper time with computeScroll, so
 * that the drawer reaches its end state before the assertions.
 */
package com.nordador.emcdex;

import static com.nordador.emcdex.MainTest.clickRow;
import static com.nordador.emcdex.MainTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.data.FavDao;
import com.nordador.emcdex.data.HistoryDao;
import com.nordador.emcdex.model.DrugEntry;

import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;

/** Jobs 13 and 15: the monograph screen and the favourites. */
public class MonographTest extends AppTestBase {

	private static ContentActivity open(int cprid) {
		return launch(ContentActivity.class, new Intent().putExtra("cprid", cprid));
	}

	private static void installUser() {
		// A due time 100 days ahead keeps the user valid for the whole test.
		installData();
		putUser(0, System.currentTimeMillis() + 100 * DAY, 1);
	}

	private static void settle(DrawerLayout drawer) {
		// 200 frames of 16 ms, about 3.2 s of looper time, enough for the drawer to finish opening
		// or closing.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}

	private static String click(ContentActivity a, int id) {
		a.findViewById(id).performClick();
		return waitForToast();
	}

	@Test
	public void showsNamesParagraphsAndAMenuThatJumps() {
		installUser();
		ContentActivity a = open(2217);
		WebView web = (WebView) a.findViewById(R.id.webView_content);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The Chinese and English names, a section heading with its text, and a subheading with
		// its text must all appear in the generated HTML.
		for (String part : new String[] { "地高辛", "Digoxin", "【适应证】", "用于慢性心力衰竭", "[注意事项]", "治疗窗窄" })
			assertTrue(part, html.contains(part));
		ListView menu = (ListView) a.findViewById(R.id.content_menu);
		assertEquals(4, menu.getCount());
		assertEquals("【用法用量】", menu.getItemAtPosition(2));
		DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		View toggle = a.findViewById(R.id.title_btn_right);
		toggle.performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		clickRow(menu, 2);
		// Choosing menu row 2 runs goIndex(2) in the WebView, and the drawer then closes.
		assertEquals("javascript:goIndex(2)", shadowOf(web).getLastLoadedUrl());
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		// Opening the page also put it at the head of the history.
		assertEquals(2217, ((DrugEntry) HistoryDao.queryHistory().get(0)).getCprid());
	}

	@Test
	public void favouriteToggles() {
		installUser();
		ContentActivity a = open(2199);
		// The same button adds and then removes; each toggle shows its own toast and changes the
		// stored favourites.
		assertEquals("已收藏！", click(a, R.id.favImage));
		assertEquals(2199, ((DrugEntry) FavDao.queryFavs().get(0)).getCprid());
		assertEquals("已取消收藏！", click(a, R.id.favImage));
		assertEquals(0, FavDao.queryFavs().size());
	}

	@Test
	public void fontSizeStepsWithinItsBoundsAndIsKept() {
		installUser();
		ContentActivity a = open(2217);
		// Ten steps up stop at 18, and the size is passed into the page through setFontSize.
		for (int i = 0; i < 10; i++)
			a.font_big_click(null);
		assertEquals("18", ((TextView) a.findViewById(R.id.txt_fontsize)).getText().toString());
		assertEquals("javascript:setFontSize('18')",
				shadowOf((WebView) a.findViewById(R.id.webView_content)).getLastLoadedUrl());
		// A newly opened page starts at 18, so the size carries over between screens; twenty steps
		// down stop at 6.
		ContentActivity next = open(2199);
		assertEquals("18", ((TextView) next.findViewById(R.id.txt_fontsize)).getText().toString());
		for (int i = 0; i < 20; i++)
			next.font_small_click(null);
		assertEquals("6", ((TextView) next.findViewById(R.id.txt_fontsize)).getText().toString());
	}

	@Test
	public void backButtonAndLeftSwipeClose() {
		installUser();
		ContentActivity a = open(2217);
		a.findViewById(R.id.title_btn_left).performClick();
		assertTrue(a.isFinishing());
		ContentActivity b = open(2217);
		WebView web = (WebView) b.findViewById(R.id.webView_content);
		long t = SystemClock.uptimeMillis();
		// Down, move and up from x 300 to x 60, with y moving only 4 px within 20 ms, make a fast,
		// mostly horizontal leftward fling, which finishes the activity.
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 102, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 104, 0));
		assertTrue(b.isFinishing());
	}

	@Test
	public void favouritesListNewestFirstOrEmpty() {
		MainActivity main = launchMain(false);
		FavActivity empty = launch(FavActivity.class, new Intent());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nofav_layout).getVisibility());
		// Calling fav_click directly saves the favourites in order, 2217 then 2199.
		open(2217).fav_click(null);
		open(2199).fav_click(null);
		MainTest.tab(main, R.id.btn_more);
		// Row 4 of the More tab opens FavActivity.
		clickRow(list(main), 4);
		Intent next = waitForStart();
		assertEquals(FavActivity.class.getName(), next.getComponent().getClassName());
		FavActivity favs = launch(FavActivity.class, next);
		ListView list = list(favs);
		assertEquals(2, list.getCount());
		// The newest favourite comes first: row 0's item id is cprid 2199.
		assertEquals(2199, list.getItemIdAtPosition(0));
		clickRow(list, 1);
		assertEquals(2217, waitForStart().getIntExtra("cprid", 0));
		favs.getWindow().findViewById(R.id.title_btn_left).performClick();
		assertTrue(favs.isFinishing());
	}

	@Test
	public void favouritesShowEmptyWhenTheDatabaseCannotOpen() throws Exception {
		// A regular file placed at the emcdex directory's path keeps the database from opening;
		// the list must then show the empty layout rather than fail.
		assertTrue(new File(FileUtil.getEmcdexDir()).createNewFile());
		FavActivity favs = launch(FavActivity.class, new Intent());
		assertEquals(View.VISIBLE, favs.findViewById(R.id.nofav_layout).getVisibility());
	}
}
