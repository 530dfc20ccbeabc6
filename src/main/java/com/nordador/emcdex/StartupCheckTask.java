/*
 * Runs the startup checks and reports the outcome to StartActivity as a numeric message code. It
 * applies a stored key to the database if one exists, ensures the user table, and reads the first
 * mc_user row into AppState.currentBook. It then picks a code from that row's fields, consulting
 * the server for some cases. Every path sends exactly one code, and the counter helpers are called
 * along some paths as well.
 */
package com.nordador.emcdex;

import SQLite3.TableResult;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.RekeyStore;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.BookInfo;
import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class StartupCheckTask implements Runnable {
	final StartActivity activity;

	StartupCheckTask(StartActivity startactivity) {
		this.activity = startactivity;
	}

	@Override
	public final void run() {
		// A positive value runs this thread below the default priority.
		android.os.Process.setThreadPriority(10);
		// The key is applied before the table work below, so those queries use it.
		if (RekeyStore.hasRekeyFile()) {
			String s = RekeyStore.loadKey();
			DbManager.setKey(s);
		}
		try {
			UserDao.createUserTable();
		} catch (Exception exception) {
			// If creating the table fails, the check ends with code 9.
			StartActivity.sendMessage(activity, 9);
			return;
		}
		BookInfo bookinfo1 = new BookInfo();
		TableResult tableresult = DbManager
				.queryTableSimple("select userid,mobile,pastduetime,istrial,isdown,md5,isinit,cknumber,sn from mc_user");
		List list = new ArrayList();
		if (tableresult != null) {
			Iterator iterator = tableresult.rows.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				String as[] = (String[]) iterator.next();
				// Each non-null row becomes a BookInfo, with columns mapped by position. A null
				// column stops mapping for that row, leaving the later setters uncalled. A
				// non-numeric value in a numeric column throws out of run.
				if (as != null) {
					BookInfo bookinfo2 = new BookInfo();
					int j = 0;
					String as1[] = as;
					int k = as1.length;
					for (int l = 0; l < k; l++) {
						String s1 = as1[l];
						if (s1 == null)
							break;
						// Columns follow the select list in order. For example, the third column,
						// pastduetime, goes to setTimestamp, and the last, sn, goes to setTitle.
						if (j == 0)
							bookinfo2.setVersion(Integer.parseInt(s1));
						else if (j == 1)
							bookinfo2.setPath(s1);
						else if (j == 2)
							bookinfo2.setTimestamp(Long.parseLong(s1));
						else if (j == 3)
							bookinfo2.setRowId(Integer.parseInt(s1));
						else if (j == 4)
							bookinfo2.setPageCount(Integer.parseInt(s1));
						else if (j == 5)
							bookinfo2.setAuthor(s1);
						else if (j == 6)
							bookinfo2.setSize(Integer.parseInt(s1));
						else if (j == 7)
							bookinfo2.setFlags(Integer.parseInt(s1));
						else if (j == 8)
							bookinfo2.setTitle(s1);
						j++;
					}

					list.add(bookinfo2);
				}
			} while (true);
		}
		BookInfo bookinfo;
		// Only the first row is used. With no rows, the fresh bookinfo1 is used instead.
		if (list.size() > 0)
			bookinfo = (BookInfo) list.get(0);
		else
			bookinfo = bookinfo1;
		AppState.currentBook = bookinfo;
		Calendar calendar;
		Calendar calendar1;
		// A size of 0, which comes from the isinit column, sends code 1 with no further checks.
		if (AppState.currentBook.getSize() == 0) {
			StartActivity.sendMessage(activity, 1);
			return;
		}
		long l1 = AppState.currentBook.getTimestamp();
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(l1);
		calendar1 = Calendar.getInstance();
		calendar1.setTime(new Date());
		// Server checks run only while the stored timestamp is not earlier than now; once it has
		// passed, code 1 is sent.
		if (!calendar.before(calendar1)) {
			String s2 = ServerClient.fetchServerTime();
			// An empty reply skips the server checks and only bumps the counter. The final field
			// checks still run.
			if (s2.equals("")) {
				StartActivity.incrementCounter();
			} else {
				ApiResult apiresult = ServerHelper.parseResult(s2);
				if (apiresult.getHasError()) {
					StartActivity.sendMessage(activity, 5);
					return;
				}
				long l2 = Long.parseLong(apiresult.getData());
				// When rowId, taken from the istrial column, is 1, the server time must satisfy
				// isNearMidnight, or code 2 is sent.
				if (AppState.currentBook.getRowId() == 1 && !ServerHelper.isNearMidnight(l2)) {
					StartActivity.sendMessage(activity, 2);
					return;
				}
				// With a stored timestamp three hours from now, the comparison holds and code 3 is
				// sent. With ten hours left, the counter is reset and the code is chosen by the
				// final field checks.
				if (AppState.currentBook.getRowId() == 1) {
					// eight hours in milliseconds
					if (AppState.currentBook.getTimestamp() < new Date().getTime() + 28800000L) {
						StartActivity.sendMessage(activity, 3);
						return;
					} else
						StartActivity.resetCounter();
				} else if (AppState.currentBook.getRowId() == 0) {
					// rowId 0 sends mobile, sn and userid to the server. An empty reply bumps the
					// counter. Otherwise the counter is reset, and a false result sends code 4.
					String s3 = ServerClient.validate(AppState.currentBook.getPath(),
							AppState.currentBook.getTitle(), AppState.currentBook.getVersion());
					if (s3.equals("")) {
						StartActivity.incrementCounter();
					} else {
						StartActivity.resetCounter();
						if (!Boolean.parseBoolean(ServerHelper.parseResult(s3).getData())) {
							StartActivity.sendMessage(activity, 4);
							return;
						}
					}
				}
			}
			// These final checks decide the code on every path that reaches here. A rowId of 1
			// with flags, from cknumber, above 20 gives code 6. Otherwise a pageCount of 0, from
			// isdown, gives 7, and anything else gives 8.
			if (AppState.currentBook.getRowId() == 1 && AppState.currentBook.getFlags() > 20) {
				StartActivity.sendMessage(activity, 6);
				return;
			} else if (AppState.currentBook.getPageCount() == 0) {
				StartActivity.sendMessage(activity, 7);
				return;
			} else {
				StartActivity.sendMessage(activity, 8);
				return;
			}
		} else {
			StartActivity.sendMessage(activity, 1);
		}
	}
}
