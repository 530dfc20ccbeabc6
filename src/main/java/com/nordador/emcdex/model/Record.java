/*
 * Holds one record's id, cprid, level, title, body and page. The values are stored through plain
 * setters, and level, page, title and body can be read back.
 */
package com.nordador.emcdex.model;

public final class Record {
	private int id;
	private int cprid;
	/**
	 * level and page are plain ints that start at 0. No range is checked when they are set.
	 */
	private int level;
	private String title;
	private String body;
	private int page;

	public final int getLevel() {
		return level;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the page
	 */
	public final int getPage() {
		return page;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public final void setBody(String body) {
		this.body = body;
	}

	public final String getBody() {
		return body;
	}

	/**
	 * @param cprid
	 *            the cprid to set
	 */
	public final void setCprid(int cprid) {
		this.cprid = cprid;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setPage(int page) {
		this.page = page;
	}

}
