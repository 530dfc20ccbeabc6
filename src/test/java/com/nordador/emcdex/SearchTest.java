/*
 * Opens SearchActivity over the installed sample data for an activated user, then sets text on
 * searchInput and waits until results reaches the size each case expects. Titles are checked by
 * position in results, which holds either the recent keys or the matches. A miss must toast, the
 * clear button must restore the keys, and tapping a match must move its key to the front of the
 * recent list.
 */
package com.nordador.emcdex;

import static com.nordador.emcdex.MainTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import com.nordador.emcdex.model.Item;

import org.junit.Test;

/** Job 12: search by name or pinyin initials, the recent keys and the clear button. */
public class SearchTest extends AppTestBase {

	private static String titleAt(SearchActivity search, int position) {
		// Every entry of results, whether a recent key or a match, is read as an Item.
		return ((Item) search.results.get(position)).getTitle();
	}

	private static SearchActivity open() {
		installData();
		// Stores an activated user due a hundred days ahead with data present, so the search
		// screen opens without being routed elsewhere.
		putUser(0, System.currentTimeMillis() + 100 * DAY, 1);
		return launch(SearchActivity.class, new Intent());
	}

	@Test
	public void shortInputShowsTheSampleKeysNewestFirst() {
		SearchActivity search = open();
		assertEquals(7, search.results.size());
		assertEquals("地塞米松", titleAt(search, 0));
		assertEquals("地高辛", titleAt(search, 6));
		// A single letter is too short to search, so the seven keys must stay.
		search.searchInput.setText("a");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, search.results.size());
	}

	@Test
	public void matchesByNameOrInitialsWithPrefixMatchesFirst() {
		SearchActivity search = open();
		search.searchInput.setText("aspirin");
		// The calling thread must still run at the default priority 0 right after setText.
		assertEquals(0, Process.getThreadPriority(Process.myTid()));
		waitFor(() -> search.results.size() == 1);
		assertEquals("Aspirin", titleAt(search, 0));
		search.searchInput.setText("am");
		// am gives four hits: three whose name or initials start with it, in the order below, then
		// Dexamethasone, which only contains it.
		waitFor(() -> search.results.size() == 4);
		assertEquals("阿莫西林", titleAt(search, 0));
		assertEquals("Amoxicillin", titleAt(search, 1));
		assertEquals("奥美拉唑", titleAt(search, 2));
		assertEquals("Dexamethasone", titleAt(search, 3));
	}

	@Test
	public void noMatchToastsAndClearBringsTheKeysBack() {
		SearchActivity search = open();
		search.searchInput.setText("zzzz");
		// A key with no match must toast and leave the clear button showing.
		assertEquals("未检索到相关药物", waitForToast());
		View clear = search.getWindow().findViewById(R.id.search_delete);
		waitFor(() -> clear.getVisibility() == View.VISIBLE);
		clear.performClick();
		// Clearing must empty the input, hide the button and bring back the seven keys.
		waitFor(() -> search.results.size() == 7);
		assertEquals("", search.searchInput.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void tappingAResultSavesTheKeyAndOpensTheMonograph() {
		SearchActivity search = open();
		search.searchInput.setText("DGX");
		waitFor(() -> search.results.size() == 1);
		clickRow((ListView) search.findViewById(R.id.searchList), 0);
		// DGX matches by initials, and tapping it must start the monograph with that drug's cprid
		// extra.
		assertEquals(2217, waitForStart().getIntExtra("cprid", 0));
		search.searchInput.setText("");
		waitFor(() -> search.results.size() == 7);
		// Still seven entries, with the tapped title moved from last to first rather than added,
		// so a key is kept once.
		assertEquals("地高辛", titleAt(search, 0));
	}
}
