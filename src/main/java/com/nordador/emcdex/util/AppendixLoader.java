/*
 * Gives the appendix folder path on external storage, and reads a numbered appendix asset as
 * GB2312 text.
 */
package com.nordador.emcdex.util;

import android.content.res.Resources;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class AppendixLoader {

	public static String getAppendixDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/emcdex" + "/appendix";
	}

	/**
	 * Number 3 opens asset "appendix_3.html". A missing asset or a read error gives "". The buffer
	 * is sized from available() and filled with one read.
	 */
	public static String readAppendix(Resources resources, int number) {
		String html = "";
		try {
			InputStream in = resources.getAssets().open(
					"appendix_" + number + ".html");
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer, 0, lenght);
			html = EncodingUtils.getString(buffer, "gb2312");
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			html = "";
		}
		return html;
	}

}
