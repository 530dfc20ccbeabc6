/*
 * Locates the book folder under emcdex on external storage and reads assets under book/ as UTF-8
 * text. It also copies the images from asset folder book/book_image into the external book_image
 * folder, and getBaseUrl points at base.html in that folder.
 */
package com.nordador.emcdex.util;

import android.content.res.Resources;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class BookAssets {

	public static final String getBaseUrl() {
		return "file://" + getBookDir() + "/base.html";
	}

	/**
	 * fileName is relative to the book/ asset folder. Any IOException gives "".
	 */
	public static String readBookFile(Resources resources, String fileName) {
		String html = "";
		try {
			InputStream in = resources.getAssets().open("book/" + fileName);
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer, 0, lenght);
			html = EncodingUtils.getString(buffer, "utf-8");
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			html = "";
		}
		return html;
	}

	/**
	 * mcdex_trade_logo1.png serves as a marker: if it already exists, the whole copy is skipped.
	 * Otherwise the folder is created and every file listed in the asset folder is written,
	 * replacing files with the same name. An IOException stops the loop at that file.
	 */
	public static void copyBookImages(Resources resources) {
		try {
			String fileName = getBookImageDir() + "/mcdex_trade_logo1.png";
			File theFile = new File(fileName);
			if (!theFile.exists()) {
				fileName = getBookImageDir();
				theFile = new File(fileName);
				if (!theFile.exists()) {
					theFile.mkdirs();
				}
				for (String filePath : resources.getAssets().list(
						"book/book_image")) {
					String saveFile = getBookImageDir() + "/" + filePath;
					InputStream inputStream = resources.getAssets().open(
							"book/book_image" + "/" + filePath);
					FileUtil.copyStream(inputStream, saveFile);
					inputStream.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String getBookDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/emcdex" + "/book";
	}

	private static String getBookImageDir() {
		return getBookDir() + "/book_image";
	}

}
