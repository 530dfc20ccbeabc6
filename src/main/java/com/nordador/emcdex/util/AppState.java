/*
 * Static fields shared across the app: the main activity, the current book and a version code that
 * stays 1 until something sets it.
 */
package com.nordador.emcdex.util;

import com.nordador.emcdex.MainActivity;
import com.nordador.emcdex.model.BookInfo;

public final class AppState {
	public static MainActivity mainActivity = null;
	public static BookInfo currentBook = null;
	public static int versionCode = 1;

}
