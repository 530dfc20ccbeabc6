package com.nordador.emcdex.model;

public final class Chapter {
	private int id;
	private int depth;
	private int order;
	private String code;
	private String name;
	private String note;
	private int count;
	public final int getId() {
		return id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public final void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public final void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final int getCount() {
		return count;
	}

	private int flags;
	private String summary;

	public final void setDepth(int depth) {
		this.depth = depth;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final String getNote() {
		return note;
	}
}
