/*
 * Keeps one shared, lazily opened, encrypted SQLite3 connection that every static query and exec
 * helper here goes through. openDb opens the main database file when it exists and otherwise a
 * temporary file in the same folder. It applies the current key right after opening, so the first
 * helper call decides which file is used until closeDb clears the handle. Failures are logged and
 * become a null result or a no-op instead of an exception. setKey only affects the next open,
 * while rekey re-encrypts the open file and then stores the new key.
 */
package com.nordador.emcdex.data;

import SQLite3.Database;
import SQLite3.TableResult;

import android.os.Environment;
import android.util.Log;

import com.nordador.emcdex.util.CryptoUtil;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DbManager {
	/**
	 * Shared connection. It is null before the first open, after a failed open and after closeDb.
	 */
	static Database database = null;
	/**
	 * Key that openDb applies when it opens the file. setKey replaces it directly; rekey replaces
	 * it only after a successful rekey.
	 */
	static String key = "123456";

	public static final void setKey(String key) {
		DbManager.key = key;
	}

	/**
	 * Errors are logged together with the statement and its arguments and then swallowed, so
	 * callers cannot tell whether the statement ran. Nothing runs when openDb returned null.
	 */
	public static final void execSql(String format, String[] args) {
		try {
			Database db = openDb();
			if (db != null)
				db.exec(format, null, args);
		} catch (SQLite3.Exception exception) {
			Log.i("dbFetch", "exec:" + format);
			Log.i("dbFetch", "exec:" + Arrays.toString(args));
			Log.i("dbFetch", "exec:" + exception.getMessage());
		}
	}

	public static final String getDbPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/emcdex/emcdex.db";
	}

	private static String getTmpDbPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/emcdex/tmp.db";
	}

	private static synchronized Database openDb() {
		if (database == null) {
			database = new Database();
			try {
				String dataBaseName = getDbPath();
				File dbFile = new File(dataBaseName);
				String newDbFile = getTmpDbPath();
				// If the main file exists, any leftover temp file is deleted and the main file is
				// opened. Otherwise the temp path is opened.
				if (dbFile.exists()) {
					FileUtil.deleteFile(newDbFile);
					newDbFile = dataBaseName;
				}
				// The emcdex folder must exist before open is called on a path inside it.
				FileUtil.ensureParentDir(newDbFile);
				database.open(newDbFile, 0x6);
				// The key has to be applied immediately after open, before any query reads the
				// encrypted pages.
				database.key(key);
			} catch (SQLite3.Exception exception) {
				// closeDb resets the field to null, so this call returns null and the next helper
				// call tries to open again.
				closeDb();
				Log.i("dbFetch", "getdb:" + exception.getMessage());
			}
		}
		return database;
	}

	public static final synchronized void deleteDbFiles() {
		FileUtil.deleteFile(getDbPath());
		FileUtil.deleteFile(getTmpDbPath());
	}

	/**
	 * Reads the first column of the first row as an int, for example "3" from a COUNT(*) query
	 * gives 3. A failed query or an empty result gives 0.
	 */
	public static final int queryInt(String sql) {
		TableResult table = queryTableSimple(sql);
		if (table != null && table.rows.size() > 0) {
			/* 只需要一个字段的值 */
			String value = ((String[]) table.rows.get(0))[0];
			return Integer.parseInt(value);
		} else {
			return 0;
		}
	}

	public final static TableResult queryTableSimple(String q) {
		return queryTable(q, null);
	}

	/**
	 * Returns null when the database could not be opened or the query failed, so callers must
	 * check the result before using rows.
	 */
	public final static TableResult queryTable(String q, String[] args) {
		TableResult results = null;
		try {
			Database db = openDb();
			if (db != null)
				results = db.get_table(q, 0, args);
		} catch (SQLite3.Exception exception) {
			Log.i("dbFetch", "getTable:" + q);
			Log.i("dbFetch", "getTable:" + Arrays.toString(args));
			Log.i("dbFetch", "getTable:" + exception.getMessage());
		}
		return results;
	}

	/**
	 * Escapes text for a LIKE pattern that uses '/' as its escape character, so the matching LIKE
	 * needs ESCAPE '/'. '/' is doubled first so that the slashes added by later steps are not
	 * doubled again. Single quotes are doubled for a SQL string literal. Example: "a_b%" becomes
	 * "a/_b/%".
	 */
	public final static String escapeLike(String sql) {
		sql = sql.replace("/", "//");
		sql = sql.replace("'", "''");
		sql = sql.replace("[", "/[");
		sql = sql.replace("]", "/]");
		sql = sql.replace("%", "/%");
		sql = sql.replace("&", "/&");
		sql = sql.replace("_", "/_");
		sql = sql.replace("(", "/(");
		sql = sql.replace(")", "/)");
		return sql;
	}

	/**
	 * The handle is cleared even when close throws, so the next helper call always reopens.
	 */
	public static final synchronized void closeDb() {
		try {
			if (database != null)
				database.close();
		} catch (SQLite3.Exception exception) {
			Log.i("dbFetch", "close:" + exception.getMessage());
		}
		database = null;
	}

	/**
	 * Splits s on commas, puts prefix before each piece and rejoins them with commas. For example
	 * "a,b" with "t." gives "t.a,t.b". String.split drops trailing empty pieces, so "a,b," gives
	 * the same result.
	 */
	public final static String prefixEach(String s, String prefix) {
		String[] ts = s.split(",");
		List<String> list = new ArrayList<String>();
		for (String t : ts) {
			list.add(prefix + t);
		}
		return CryptoUtil.join(",", list.toArray(new String[list.size()]));
	}

	/**
	 * The stored key changes only after db.rekey succeeds. If rekey fails, later opens still use
	 * the old key.
	 */
	public static final void rekey(String key) {
		try {
			Database db = openDb();
			if (db == null)
				return;
			db.rekey(key);
			DbManager.key = key;
		} catch (SQLite3.Exception exception) {
			exception.printStackTrace();
		}
	}
}
