/*
 * Stand-in for the app's server, which can't be had here. It listens on 127.0.0.1 only and answers
 * the paths util.ServerClient calls with the JSON object ServerHelper.parseResult reads. The
 * licence part (/code, /trial, /pastduetime, /activate, /validate, /unbind) always refuses.
 * /datapath, /data and /md5 serve a SQLite data file built at start from stubs/data.sql with
 * Android's own SQLite (it runs inside the Robolectric run); /version and /updateurl are read from
 * a properties file (stubs/server.properties by default).
 */
package stub;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public final class StubServer {
	private static final String REFUSED = "请求已被拒绝：授权服务器拒绝了此请求";
	private final HttpServer server;
	private final File releaseFile;
	private final byte[] data;
	private final String md5;

	public StubServer(int port, File dataSql, File releaseFile) throws IOException {
		this.releaseFile = releaseFile;
		this.data = buildDataFile(dataSql);
		this.md5 = md5Hex(data);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Port 0 takes any free port; the files are stubs/data.sql and stubs/server.properties. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port, new File("stubs/data.sql"), new File("stubs/server.properties"));
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		switch (path) {
		case "/time":
			reply(exchange, String.valueOf(System.currentTimeMillis()));
			break;
		case "/code":
		case "/trial":
		case "/pastduetime":
		case "/activate":
		case "/validate":
		case "/unbind":
			send(exchange, 200, json(true, REFUSED, ""));
			break;
		case "/datapath":
			reply(exchange, url() + "/data");
			break;
		case "/data":
			send(exchange, 200, data);
			break;
		case "/md5":
			reply(exchange, md5);
			break;
		case "/version":
			reply(exchange, release().getProperty("version", "0"));
			break;
		case "/updateurl":
			reply(exchange, release().getProperty("updateurl", ""));
			break;
		default:
			send(exchange, 404, json(true, "not found", ""));
		}
	}

	private Properties release() throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(releaseFile)) {
			properties.load(in);
		}
		return properties;
	}

	private static void reply(HttpExchange exchange, String data) throws IOException {
		send(exchange, 200, json(false, "", data));
	}

	private static byte[] json(boolean hasError, String msg, String data) {
		return ("{\"hasError\":" + hasError + ",\"msg\":\"" + escape(msg) + "\",\"data\":\"" + escape(data) + "\"}")
				.getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs each ';'-ended statement of the SQL file into a new SQLite file and returns its bytes. */
	private static byte[] buildDataFile(File dataSql) throws IOException {
		File file = File.createTempFile("emcdex-data", ".db");
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			String sql = new String(Files.readAllBytes(dataSql.toPath()), StandardCharsets.UTF_8);
			for (String statement : sql.split(";\\s*\\n")) {
				if (!statement.trim().isEmpty())
					db.execSQL(statement);
			}
		} finally {
			db.close();
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		file.delete();
		return bytes;
	}

	private static String md5Hex(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
