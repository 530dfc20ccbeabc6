package com.nordador.emcdex.model;

public final class Term {
	private int id;
	private String name;
	private int count;
	private String desc;
	private int rank;
	private int flags;
	private String extra;
	/**
	 * @return the count
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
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
	public final void setCountValue(int count) {
		this.count = count;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getDesc() {
		return desc;
	}

	/**
	 * @param extra
	 *            the extra to set
	 */
	public final void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final String getExtra() {
		return extra;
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

}
