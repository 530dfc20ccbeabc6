/*
 * Mutable holder for a book's row id, path, version, size, flags, timestamp, page count, title and
 * author. The fields are filled and read only through plain setters and getters.
 */
package com.nordador.emcdex.model;

public final class BookInfo {
	/**
	 * Each field starts at 0 or null and keeps that value until its setter is called. No setter
	 * checks or converts its input.
	 */
	private int rowId;
	private String path;
	private int version;
	private int size;
	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	private int flags;
	/**
	 * timestamp is the only long field, so values beyond int range pass through unchanged.
	 */
	private long timestamp;
	private int pageCount;
	private String title;

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @param flags
	 *            the flags to set
	 */
	public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final int getFlags() {
		return flags;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public final void setSize(int size) {
		this.size = size;
	}

	private String author;

	/**
	 * @param author
	 *            the author to set
	 */
	public final void setAuthor(String author) {
		this.author = author;
	}

	public final int getSize() {
		return size;
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the pageCount
	 */
	public final int getPageCount() {
		return pageCount;
	}

	/**
	 * @param rowId
	 *            the rowId to set
	 */
	public final void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public final String getAuthor() {
		return author;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public final void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return the rowid
	 */
	public final int getRowId() {
		return rowId;
	}

	/**
	 * @return the timestamp
	 */
	public final long getTimestamp() {
		return timestamp;
	}

	public final String getPath() {
		return path;
	}

	public final int getVersion() {
		return version;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

}
