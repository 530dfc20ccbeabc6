/*
 * An immutable holder for one parsed server reply, built by ServerHelper.parseResult. Its fields
 * are set once in the constructor and only read through the getters.
 */
package com.nordador.emcdex.util;

/**
 * One reply of the app's server: {hasError, msg, data, pastDueTime}.
 */
public final class ApiResult {
	private final boolean hasError;
	private final String msg;
	private final String data;
	/**
	 * Read from the reply as a long; parseResult leaves it 0 when the key is absent.
	 */
	private final long pastDueTime;

	public ApiResult(boolean hasError, String msg, String data, long pastDueTime) {
		this.hasError = hasError;
		this.msg = msg;
		this.data = data;
		this.pastDueTime = pastDueTime;
	}

	public final boolean getHasError() {
		return hasError;
	}

	public final String getMsg() {
		return msg;
	}

	public final String getData() {
		return data;
	}

	public final long getPastDueTime() {
		return pastDueTime;
	}
}
