/*
 * Stores a generated key in a separate small encrypted SQLite file, in table mc_u, using a
 * connection of its own that is opened with a fixed key. saveKey creates the table if it is
 * missing, then writes a fresh CryptoUtil.randomCode value. loadKey reads that value back and
 * falls back to a built-in default when the table has no rows. Open, query and exec errors are
 * logged and swallowed; after a failure, queryTable returns null.
 */
package com.nordador.emcdex.data;

import SQLite3.Database;
import SQLite3.TableResult;

import android.os.Environment;
import android.util.Log;

import com.nordador.emcdex.util.CryptoUtil;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.util.Arrays;

public final class RekeyStore {
	/**
	 * Connection to the key file, kept apart from DbManager's connection. It is null until opened
	 * and again after a failed open.
	 */
	static Database database = null;

	/**
	 * Only checks that the file exists. getRekeyFilePath also creates the parent folder as a side
	 * effect.
	 */
	public static final boolean hasRekeyFile() {
		String path = getRekeyFilePath();
		return (new File(path).exists());
	}

	public static final void saveKey() {
		String tableName = "mc_u";
		String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='"
				+ tableName + "'";
		TableResult table = queryTable(sql);
		// COUNT(*) over sqlite_master with this name gives "0" or "1", so a positive value means
		// mc_u already exists.
		boolean hasTable = 0 < table.rows.size()
				&& 0 < Integer.parseInt(((String[]) table.rows.get(0))[0]);
		if (!hasTable) {
			execSql("create table mc_u(id INTEGER PRIMARY KEY,rekey nvarchar(512));",
					null);
		}
		// A new key is generated on every call and replaces any earlier one.
		String key = CryptoUtil.randomCode();
		table = queryTable("select COUNT(*) from mc_u");
		boolean isExist = 0 < table.rows.size()
				&& 0 < Integer.parseInt(((String[]) table.rows.get(0))[0]);
		// The update has no WHERE clause, so every existing row gets the new key. The key goes
		// through the %q placeholder, which doubles any quotes in it.
		if (isExist) {
			execSql("update mc_u set rekey='%q'", new String[] { key });
		} else {
			execSql("insert into mc_u(rekey) values('%q')",
					new String[] { key });
		}
	}

	/**
	 * Returns the rekey value of the first row.
	 */
	public static final String loadKey() {
		TableResult table = queryTable("select rekey from mc_u");
		if (0 < table.rows.size()) {
			return ((String[]) table.rows.get(0))[0];
		}
		return "456123";
	}

	private static String getRekeyFilePath() {
		String storage = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String whereToSave = storage + "/emcdex/u.db";
		FileUtil.ensureParentDir(whereToSave);
		return whereToSave;
	}

	/**
	 * On a failed open, the half-opened handle is closed, close errors are ignored, and the field
	 * is reset so the next call retries.
	 */
	private static synchronized Database openDb() {
		if (database == null) {
			database = new Database();
			try {
				String dataBaseFile = getRekeyFilePath();
				database.open(dataBaseFile, 0x6);
				database.key("123456");
			} catch (SQLite3.Exception exception) {
				try {
					database.close();
				} catch (SQLite3.Exception closeException) {
				}
				database = null;
				Log.i("dbRekey", "getdb:" + exception.getMessage());
			}
		}
		return database;
	}

	/**
	 * Logs the query and returns null when openDb or get_table throws.
	 */
	private static TableResult queryTable(String q) {
		TableResult results = null;
		try {
			results = openDb().get_table(q, 0, null);
		} catch (SQLite3.Exception exception) {
			Log.i("dbRekey", "getTable:" + q);
			Log.i("dbRekey", "getTable:" + Arrays.toString((String[]) null));
			Log.i("dbRekey", "getTable:" + exception.getMessage());
		}
		return results;
	}

	private static void execSql(String format, String[] args) {
		try {
			openDb().exec(format, null, args);
		} catch (SQLite3.Exception exception) {
			// the arguments carry the key, so they are not logged
			Log.i("dbRekey", "exec:" + format);
			Log.i("dbRekey", "exec:" + exception.getMessage());
		}
	}
}
