/*
 * Builds the file URL of about.html in the emcdex folder on external storage, and reads the
 * bundled asset of the same name as GB2312 text.
 */
package com.nordador.emcdex.util;

import android.content.res.Resources;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class AboutPage {

	private static String aboutFile = "about.html";

	public static String getAboutUrl() {
		return "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/emcdex" + "/" + aboutFile;
	}

	/**
	 * The buffer is sized from available() and filled with a single read. On IOException the
	 * method returns an empty string.
	 */
	public static String readAboutHtml(Resources resources) {
		String aboutHtml = "";
		try {
			InputStream in = resources.getAssets().open(aboutFile);
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer, 0, lenght);
			aboutHtml = EncodingUtils.getString(buffer, "gb2312");
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			aboutHtml = "";
		}
		return aboutHtml;
	}
}
