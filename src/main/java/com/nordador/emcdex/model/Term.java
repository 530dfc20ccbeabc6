/*
 * Holds one term's id, code, class id, Chinese and English titles, parent id and isLeaf value. All
 * of them are set and read through plain accessors with no checks.
 */
package com.nordador.emcdex.model;

public final class Term {
	private int id;
	private String code;
	private int classId;
	private String titleCn;
	/**
	 * parentId and isLeaf are plain ints. Nothing here checks that parentId matches another term's
	 * id or that isLeaf is 0 or 1.
	 */
	private int parentId;
	private int isLeaf;
	private String titleEn;
	/**
	 * @return the classId
	 */
	public final int getClassId() {
		return classId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @param classId
	 *            the classId to set
	 */
	public final void setClassId(int classId) {
		this.classId = classId;
	}

	/**
	 * @param titleCn
	 *            the titleCn to set
	 */
	public final void setTitleCn(String titleCn) {
		this.titleCn = titleCn;
	}

	public final String getTitleCn() {
		return titleCn;
	}

	/**
	 * @param titleEn
	 *            the titleEn to set
	 */
	public final void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public final void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public final String getTitleEn() {
		return titleEn;
	}

	/**
	 * @param isLeaf
	 *            the isLeaf to set
	 */
	public final void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}

	public final int getIsLeaf() {
		return isLeaf;
	}

}
