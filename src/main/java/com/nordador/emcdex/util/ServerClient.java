/*
 * Sends every request through get, which adds key/value params to the base address as an encoded
 * query, reads the body as UTF-8 and folds any failure into "". Callers therefore get one string
 * per call and parse it with ServerHelper.parseResult. downloadFile instead streams the body to a
 * file and reports progress through an ItemListener. Each call opens and disconnects its own
 * connection, and the base address is read again on every call.
 */
package com.nordador.emcdex.util;

import com.nordador.emcdex.model.ItemListener;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's HTTP client. Each call is a GET that returns the reply body, or "" when the server can't
 * be reached or doesn't answer 200. The base address is the system property emcdex.server.
 */
public final class ServerClient {

	private static String getBaseUrl() {
		// Read on every call rather than cached, so setting the property between calls redirects
		// the later requests.
		return System.getProperty("emcdex.server", "http://localhost:8080");
	}

	private static HttpURLConnection connect(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		// 10 s to connect and 30 s per read; a timeout raises an IOException, which get turns into
		// "" and downloadFile into onProgress(-1).
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static String get(String path, String... params) {
		try {
			StringBuilder address = new StringBuilder(getBaseUrl()).append(path);
			// Walks params as key, value pairs, and a trailing key without a value is dropped.
			// Example: ("mobile","138","sn",null) gives ?mobile=138&sn=. Keys are appended as they
			// are, while values are URL-encoded and a null value is sent empty.
			for (int i = 0; i + 1 < params.length; i += 2) {
				address.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = connect(address.toString());
			try {
				// Any status other than 200 returns "" without reading the body.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return "";
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1)
					out.write(buffer, 0, read);
				in.close();
				String body = out.toString("UTF-8");
				return body.isEmpty() ? "" : body;
			} finally {
				// The finally block disconnects on every path out, including the early return on a
				// non-200 status.
				conn.disconnect();
			}
		} catch (IOException e) {
			return "";
		}
	}

	public static final String fetchServerTime() {
		return get("/time");
	}

	/**
	 * userid is sent as its decimal text.
	 */
	public static final String validate(String mobile, String sn, int userid) {
		return get("/validate", "mobile", mobile, "sn", sn, "userid", String.valueOf(userid));
	}

	public static final String addTrial(String mobile) {
		return get("/trial", "mobile", mobile);
	}

	public static final String getPastDueTime(String mobile) {
		return get("/pastduetime", "mobile", mobile);
	}

	public static final String activate(String mobile, String sn) {
		return get("/activate", "mobile", mobile, "sn", sn);
	}

	public static final String sendValidationCode(String mobile) {
		return get("/code", "mobile", mobile);
	}

	public static final String unbind(String mobile) {
		return get("/unbind", "mobile", mobile);
	}

	/** The data file's address is the reply's data. */
	public static final String fetchDownloadPath() {
		return get("/datapath");
	}

	public static final String fetchMd5() {
		return get("/md5");
	}

	static String fetchVersion() {
		return get("/version");
	}

	static String fetchUpdateUrl() {
		return get("/updateurl");
	}

	/**
	 * Streams url to path: onStart(total bytes) first, onProgress(bytes so far) as it goes,
	 * onComplete() when whole, onProgress(-1) on failure.
	 */
	public static final void downloadFile(String url, String path, ItemListener listener) {
		try {
			HttpURLConnection conn = connect(url);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					throw new IOException("HTTP " + conn.getResponseCode());
				// getContentLength is -1 when the server sends no length; onStart then receives
				// -1, and the completeness check below is skipped.
				int total = conn.getContentLength();
				listener.onStart(total);
				FileUtil.ensureParentDir(path);
				InputStream in = conn.getInputStream();
				// Opened in overwrite mode, so an existing file at path is replaced from the first
				// byte.
				OutputStream out = new FileOutputStream(path, false);
				byte[] buffer = new byte[8192];
				int done = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					// done is cumulative, so onProgress gets a running total of bytes rather than
					// the size of each chunk.
					listener.onProgress(done);
				}
				out.close();
				in.close();
				// When a length was announced, a short body counts as failure. Example: total 1000
				// with done 900 throws, which leads to onProgress(-1) instead of onComplete.
				if (total >= 0 && done != total)
					throw new IOException("incomplete download");
			} finally {
				conn.disconnect();
			}
			// Reached only after disconnect and only when no IOException was thrown, so a download
			// ends in either onComplete or onProgress(-1), never both.
			listener.onComplete();
		} catch (IOException e) {
			listener.onProgress(-1);
		}
	}
}
