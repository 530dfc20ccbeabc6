package com.nordador.emcdex.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * Provides file helpers for the emcdex folder on external storage: deleting files, building folder
 * paths, creating parent folders, reading a whole text file and copying a stream to a file. Errors
 * are printed, not thrown.
 */
public final class FileUtil {

	/**
	 * Does nothing when the file is missing. The result of delete is ignored.
	 */
	public static final void deleteFile(String dataBaseFile) {
		File f = new File(dataBaseFile);
		if (f.exists()) {
			f.delete();
		}
	}

	public static final String getEmcdexDir() {
		String storage = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		storage += "/emcdex";
		return storage;
	}

	public static final String getHtmlDir() {
		return getEmcdexDir() + "/html";
	}

	/**
	 * Creates every missing folder above path. The path itself is not created.
	 */
	public static final void ensureParentDir(String path) {
		File file = new File(path).getParentFile();
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Returns "" when the file is missing or reading fails. The content is decoded with the given
	 * charset after a single read sized by available().
	 */
	public static final String readTextFile(String file, String charsetName) {
		String fileContent = "";
		File theFile = new File(file);
		if (theFile.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				int lenght = in.available();
				byte[] buffer = new byte[lenght];
				in.read(buffer, 0, lenght);
				fileContent = EncodingUtils.getString(buffer, charsetName);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fileContent;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, truncating any existing file. The output
	 * is closed by try-with-resources, but ins stays open for the caller to close. The running
	 * byte count is printed after each chunk.
	 */
	public static final void copyStream(InputStream ins, String fileName) {
		try (FileOutputStream outStream = new FileOutputStream(fileName, false)) {
			byte[] buffer = new byte[1024];
			int read = 0;
			int count = 0;
			while ((read = ins.read(buffer)) != -1) {
				count += read;
				System.out.println(count);
				outStream.write(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
