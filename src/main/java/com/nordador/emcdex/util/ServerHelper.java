/*
 * Turns ServerClient replies into ApiResult and pulls single values out of the data field. Also
 * holds date helpers that compare server time and device time.
 */
package com.nordador.emcdex.util;

import com.nordador.emcdex.model.Range;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's replies and the values the app derives from them.
 */
public final class ServerHelper {

	/** An empty or unreadable reply is an error with data "". */
	public static final ApiResult parseResult(String reply) {
		// JSONObject throws JSONException for "" and for text that is not an object, which is how
		// ServerClient's "" on failure becomes an error result. Missing keys fall back to the opt
		// defaults: false, "", "" and 0.
		try {
			JSONObject json = new JSONObject(reply);
			return new ApiResult(json.optBoolean("hasError"), json.optString("msg"),
					json.optString("data"), json.optLong("pastDueTime"));
		} catch (JSONException e) {
			return new ApiResult(true, "", "", 0L);
		}
	}

	/** True when the device clock and serverTime fall on the same day in Asia/Shanghai. */
	public static final boolean isNearMidnight(long serverTime) {
		// Both calendars use the same zone, so days are compared in that zone whatever the
		// device's own zone is. Example: 23:30 and 00:10 the next day there differ in DAY_OF_YEAR,
		// so the result is false.
		TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
		Calendar device = Calendar.getInstance(zone);
		Calendar server = Calendar.getInstance(zone);
		server.setTimeInMillis(serverTime);
		return device.get(Calendar.YEAR) == server.get(Calendar.YEAR)
				&& device.get(Calendar.DAY_OF_YEAR) == server.get(Calendar.DAY_OF_YEAR);
	}

	/** data "start,end"; the end is the user id. */
	public static final Range parseStatus(String data) {
		// Expects at least two comma-separated integers. Without a comma it throws
		// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
		// Example: " 5, 42" gives start 5 and end 42.
		String[] parts = data.split(",");
		Range range = new Range();
		range.setStart(Integer.parseInt(parts[0].trim()));
		range.setEnd(Integer.parseInt(parts[1].trim()));
		return range;
	}

	public static final String getMd5() {
		return parseResult(ServerClient.fetchMd5()).getData();
	}

	/** The newest app version code, 0 when it can't be had. */
	public static final int getServerVersion() {
		try {
			// A failed request yields data "", which parseInt rejects, so a network failure and a
			// bad reply both return 0.
			return Integer.parseInt(parseResult(ServerClient.fetchVersion()).getData());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static final String getDownloadUrl() {
		return parseResult(ServerClient.fetchUpdateUrl()).getData();
	}

	/** Days from now to time, negative when past. */
	public static final double dayOffset(long time) {
		// Returns fractional days: a time 36 hours ahead gives 1.5.
		return (time - System.currentTimeMillis()) / 86400000.0;
	}
}
