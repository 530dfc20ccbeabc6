/*
 * Each test calls the helpers directly with no activity shown: it adds history entries, searches
 * the installed data, parses fixed reply strings and passes timestamps to the clock check, then
 * asserts on what comes back.
 */
package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordador.emcdex.data.DrugDao;
import com.nordador.emcdex.data.HistoryDao;
import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.ServerHelper;

import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on: history trimming, search wildcards, server replies and the clock. */
public class RulesTest extends AppTestBase {

	@Test
	public void historyKeepsTheTenNewestOncePerDrug() {
		HistoryDao.ensureHistoryTable();
		// Twelve distinct drugs go in first, then drug 5 a second time, to check both the limit
		// and that a repeat is not listed twice.
		for (int cprid = 1; cprid <= 12; cprid++) {
			DrugEntry entry = new DrugEntry();
			entry.setCprid(cprid);
			entry.setTitle("t" + cprid);
			entry.setBody("b" + cprid);
			HistoryDao.addHistory(entry);
		}
		DrugEntry again = new DrugEntry();
		again.setCprid(5);
		again.setTitle("t5");
		again.setBody("b5");
		HistoryDao.addHistory(again);
		List history = HistoryDao.queryHistory();
		assertEquals(10, history.size());
		// Trace: after the loop, the ten newest are 12 down to 3. Moving 5 to the front gives 5,
		// 12, 11, 10, 9, 8, 7, 6, 4, 3, so 3 stays last and 1 and 2 are gone.
		assertEquals(5, ((DrugEntry) history.get(0)).getCprid());
		assertEquals(12, ((DrugEntry) history.get(1)).getCprid());
		assertEquals(3, ((DrugEntry) history.get(9)).getCprid());
	}

	@Test
	public void searchTakesWildcardsAndQuotesAsText() {
		installData();
		// The LIKE wildcards and a single quote must be matched as plain characters, so none of
		// them finds a drug, while the plain key xl finds one.
		assertEquals(0, DrugDao.searchDrugs("%%").size());
		assertEquals(0, DrugDao.searchDrugs("__").size());
		assertEquals(0, DrugDao.searchDrugs("a'b").size());
		assertEquals(1, DrugDao.searchDrugs("xl").size());
	}

	@Test
	public void unreadableRepliesAreErrorsWithEmptyData() {
		for (String reply : new String[] { "", "<html>busy</html>" }) {
			ApiResult result = ServerHelper.parseResult(reply);
			assertTrue(result.getHasError());
			assertEquals("", result.getData());
		}
		// The key pastDueTime is unquoted here, and the parser must still accept the reply and
		// read 500 as a long.
		ApiResult merged = ServerHelper.parseResult("{\"hasError\":false,\"msg\":\"\",\"data\":\"ok\",pastDueTime:500}");
		assertFalse(merged.getHasError());
		assertEquals(500L, merged.getPastDueTime());
	}

	@Test
	public void serverTimeOnAnotherDayFailsTheClockCheck() {
		// A time from the local clock passes the check and one two days back fails, whatever hour
		// the test runs at.
		assertTrue(ServerHelper.isNearMidnight(System.currentTimeMillis()));
		assertFalse(ServerHelper.isNearMidnight(System.currentTimeMillis() - 2 * DAY));
	}
}
