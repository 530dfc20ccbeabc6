/*
 * Stand-in for the encrypting SQLite wrapper (outside code that can't be had here). It hands the
 * real work to Android's own SQLiteDatabase. Encryption is not done: key() and rekey() store
 * nothing encrypted and the file is plain SQLite.
 */
package SQLite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Database {
	private SQLiteDatabase db;

	public void open(String path, int mode) throws Exception {
		try {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
		} catch (RuntimeException e) {
			throw new Exception(e.getMessage());
		}
	}

	/** Stand-in: the file is not encrypted, so the key is not used. */
	public void key(String key) throws Exception {
		checkOpen();
	}

	/** Stand-in: the file is not encrypted, so there is nothing to re-encrypt. */
	public void rekey(String key) throws Exception {
		checkOpen();
	}

	/**
	 * Android's execSQL runs only one statement, while the wrapper's exec runs each ';'-separated
	 * statement and passes result rows to the callback; this stub never calls the callback.
	 */
	public void exec(String sql, Object callback, String[] args) throws Exception {
		checkOpen();
		try {
			db.execSQL(format(sql, args));
		} catch (RuntimeException e) {
			throw new Exception(e.getMessage());
		}
	}

	public TableResult get_table(String sql, int maxrows, String[] args) throws Exception {
		checkOpen();
		TableResult result = new TableResult();
		try (Cursor cursor = db.rawQuery(format(sql, args), null)) {
			while (cursor.moveToNext() && (maxrows <= 0 || result.rows.size() < maxrows)) {
				String[] row = new String[cursor.getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = cursor.isNull(i) ? null : cursor.getString(i);
				}
				result.rows.add(row);
			}
		} catch (RuntimeException e) {
			throw new Exception(e.getMessage());
		}
		return result;
	}

	public void close() throws Exception {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	private void checkOpen() throws Exception {
		if (db == null) {
			throw new Exception("database not open");
		}
	}

	/** Fills args into sql as sqlite's printf does for %q, %Q and %%. */
	static String format(String sql, String[] args) {
		if (args == null) {
			return sql;
		}
		StringBuilder out = new StringBuilder();
		int next = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			char spec = i + 1 < sql.length() ? sql.charAt(i + 1) : 0;
			if (c != '%' || (spec != 'q' && spec != 'Q' && spec != '%')) {
				out.append(c);
				continue;
			}
			i++;
			if (spec == '%') {
				out.append('%');
				continue;
			}
			String arg = next < args.length ? args[next] : null;
			next++;
			if (arg == null) {
				out.append(spec == 'Q' ? "NULL" : "(NULL)");
			} else {
				String escaped = arg.replace("'", "''");
				out.append(spec == 'Q' ? "'" + escaped + "'" : escaped);
			}
		}
		return out.toString();
	}
}
