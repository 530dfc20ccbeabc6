/*
 * Checks MainActivity's bottom tabs, the menu and back keys, the home history list and the trial
 * home, each on data and a user put in place by launchMain. The static helpers read the title bar,
 * switch tabs and wait for fragment transactions, read a tab's top icon resource, and click list
 * rows. BrowseTest and MonographTest reuse these helpers.
 */
package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 6-8: the main tabs, the home history and the trial home. */
public class MainTest extends AppTestBase {

	static String title(Activity a) {
		return ((TextView) a.getWindow().findViewById(R.id.title_center)).getText().toString();
	}

	static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		waitFor(() -> false == main.getSupportFragmentManager().executePendingTransactions());
	}

	static int topIcon(Activity a, int labelId) {
		// getCompoundDrawables()[1] is the top drawable; its shadow reports the resource id it was
		// created from, which tells hover and normal icons apart.
		return shadowOf(((TextView) a.findViewById(labelId)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.mcList);
	}

	static void clickRow(ListView list, int position) {
		// Builds a fresh row view through the adapter and fires the item click with that row's
		// position and id, so the list need not be laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	@Test
	public void bottomTabsSwitchFragmentsTitlesAndIcons() {
		MainActivity main = launchMain(false);
		assertEquals("MCDEX", title(main));
		int[][] tabs = { { R.id.btn_drugclass, R.id.txt_drugclass, R.drawable.drugclass_btn_hover },
				{ R.id.btn_az, R.id.txt_az, R.drawable.az_btn_hover },
				{ R.id.btn_appendix, R.id.txt_appendix, R.drawable.appendix_btn_hover },
				{ R.id.btn_more, R.id.txt_more, R.drawable.more_btn_hover } };
		String[] titles = { "药理分类", "药物索引", "附　　录", "更　　多" };
		// For each tab, the title changes, that tab's icon turns to hover, and the home icon shows
		// normal.
		for (int i = 0; i < tabs.length; i++) {
			tab(main, tabs[i][0]);
			assertEquals(titles[i], title(main));
			assertEquals(tabs[i][2], topIcon(main, tabs[i][1]));
			assertEquals(R.drawable.home_btn_normal, topIcon(main, R.id.txt_home));
		}
		tab(main, R.id.btn_home);
		assertEquals("MCDEX", title(main));
		// Returning home sets the last tab's icon back to normal.
		assertEquals(R.drawable.more_btn_normal, topIcon(main, R.id.txt_more));
	}

	@Test
	public void menuKeySearchButtonAndBack() {
		MainActivity main = launchMain(false);
		// The menu key opens the More tab.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		waitFor(() -> false == main.getSupportFragmentManager().executePendingTransactions());
		assertEquals("更　　多", title(main));
		tab(main, R.id.btn_drugclass);
		main.getWindow().findViewById(R.id.title_btn_right).performClick();
		assertEquals(SearchActivity.class.getName(), waitForStart().getComponent().getClassName());
		// A single back press only shows the exit-warning toast.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", waitForToast());
	}

	@Test
	public void homeListsRecentMonographsNewestFirst() {
		MainActivity main = launchMain(false);
		assertEquals(View.VISIBLE, main.findViewById(R.id.intro).getVisibility());
		// Opening 2217, 2199 and then 2217 again gives two history rows with 2217 first, so a
		// repeat moves the entry to the top instead of adding a row.
		for (int cprid : new int[] { 2217, 2199, 2217 })
			launch(ContentActivity.class, new Intent().putExtra("cprid", cprid));
		// Relaunched so that the home screen reads the new history.
		main = launch(MainActivity.class, new Intent().putExtra("istrial", false));
		ListView list = list(main);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("01", ((TextView) first.findViewById(R.id.code)).getText().toString());
		assertEquals("地高辛", ((TextView) first.findViewById(R.id.title_cn)).getText().toString());
		assertEquals("02", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.code)).getText().toString());
		// The intro is hidden once history exists.
		assertEquals(View.GONE, main.findViewById(R.id.intro).getVisibility());
		clickRow(list, 1);
		assertEquals(2199, waitForStart().getIntExtra("cprid", 0));
	}

	@Test
	public void trialHomeShowsDaysLeftAndOpensActivateMode() {
		MainActivity main = launchMain(true);
		// launchMain puts the due time 30 days and an hour away, which shows as 30.
		assertEquals("30", ((TextView) main.findViewById(R.id.day_remain)).getText().toString());
		main.findViewById(R.id.btn_activate).performClick();
		Intent next = waitForStart();
		assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isActivate", false));
	}
}
