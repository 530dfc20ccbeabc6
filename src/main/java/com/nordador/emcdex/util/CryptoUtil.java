/*
 * Static helpers: a random hex text drawn from one shared SecureRandom, and a separator join.
 */
package com.nordador.emcdex.util;

import java.security.SecureRandom;

public final class CryptoUtil {
	private static final SecureRandom random = new SecureRandom();

	/** A new random key text on each call. */
	public static final String randomCode() {
		// Long.toHexString drops leading zeros, so each half is 1 to 16 hex digits and the whole
		// text is 2 to 32.
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	/**
	 * An empty array gives "", and a single part comes back unchanged with no separator.
	 */
	public static final String join(String separator, String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append(separator);
			sb.append(parts[i]);
		}
		return sb.toString();
	}
}
