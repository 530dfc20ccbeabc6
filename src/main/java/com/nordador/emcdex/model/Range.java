/*
 * Holds a start and an end int. Nothing checks that start is not after end, and the fields are
 * package-visible.
 */
package com.nordador.emcdex.model;

public final class Range {
	int start;
	int end;

	public final int getEnd() {
		return end;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public final void setStart(int start) {
		this.start = start;
	}

	/**
	 * @param end
	 *            the end to set
	 */
	public final void setEnd(int end) {
		this.end = end;
	}
}
