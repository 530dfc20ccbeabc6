package com.nordador.emcdex.model;

/**
 * Holds one chapter's id, Chinese and English names, three sort codes, Chinese and English first
 * codes, and an isSimple int, each set through plain setters.
 */
public final class Chapter {
	private int id;
	/**
	 * The sort codes are plain ints with no range enforced here, and they start at 0 until set.
	 */
	private int sortCodeEn;
	private int sortCodeCh;
	private String enName;
	private String name;
	private String firstCodeEn;
	/**
	 * isSimple is stored as an int. Nothing here limits it to 0 or 1.
	 */
	private int isSimple;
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
	 * @param isSimple
	 *            the isSimple to set
	 */
	public final void setIsSimple(int isSimple) {
		this.isSimple = isSimple;
	}

	/**
	 * @param enName
	 *            the enName to set
	 */
	public final void setEnName(String enName) {
		this.enName = enName;
	}

	public final String getEnName() {
		return enName;
	}

	/**
	 * @param sortCodeCh
	 *            the sortCodeCh to set
	 */
	public final void setSortCodeCh(int sortCodeCh) {
		this.sortCodeCh = sortCodeCh;
	}

	/**
	 * @param firstCodeCh
	 *            the firstCodeCh to set
	 */
	public final void setFirstCodeCh(String firstCodeCh) {
		this.firstCodeCh = firstCodeCh;
	}

	public final int getIsSimple() {
		return isSimple;
	}

	private int sortCodeClass;
	/**
	 * firstCodeCh is declared after the methods that use it, which Java allows for fields.
	 */
	private String firstCodeCh;

	public final void setSortCodeEn(int sortCodeEn) {
		this.sortCodeEn = sortCodeEn;
	}

	public final void setFirstCodeEn(String firstCodeEn) {
		this.firstCodeEn = firstCodeEn;
	}

	public final String getFirstCodeCh() {
		return firstCodeCh;
	}

	public final void setSortCodeClass(int sortCodeClass) {
		this.sortCodeClass = sortCodeClass;
	}

	public final String getFirstCodeEn() {
		return firstCodeEn;
	}
}
