/*
 * Drug is an Item whose title is the drug name and whose body is the English name. Code that
 * handles any Item therefore shows drugName and enName. The Chinese name, search code, name id,
 * sort code and name type are reached only through Drug's own accessors.
 */
package com.nordador.emcdex.model;

public final class Drug extends Item {
	/**
	 * Like cprid, these fields start at 0 or null and keep that value until set. No setter
	 * validates its input.
	 */
	private int id;
	private int drugNameId;
	private int cprid;
	private String searchCode;
	private String drugName;
	private String cnName;
	private String enName;
	private int sortCode;
	private int nameType;

	/**
	 * @param searchCode
	 *            the searchCode to set
	 */
	public final void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the searchCode
	 */
	public final String getSearchCode() {
		return searchCode;
	}

	/**
	 * @param drugNameId
	 *            the drugNameId to set
	 */
	public final void setDrugNameId(int drugNameId) {
		this.drugNameId = drugNameId;
	}

	/**
	 * @param drugName
	 *            the drugName to set
	 */
	public final void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public final String getDrugName() {
		return drugName;
	}

	/**
	 * @param cprid
	 *            the cprid to set
	 */
	public final void setCprid(int cprid) {
		this.cprid = cprid;
	}

	/**
	 * @param cnName
	 *            the cnName to set
	 */
	public final void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public final String getCnName() {
		return cnName;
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
	 * @param sortCode
	 *            the sortCode to set
	 */
	public final void setSortCode(int sortCode) {
		this.sortCode = sortCode;
	}

	/**
	 * @param nameType
	 *            the nameType to set
	 */
	public final void setNameType(int nameType) {
		this.nameType = nameType;
	}

	@Override
	public final int getCprid() {
		return cprid;
	}

	/**
	 * Item's title comes from drugName, not from cnName, so setting only cnName leaves getTitle
	 * null.
	 */
	@Override
	public final String getTitle() {
		return drugName;
	}

	/**
	 * Item's body is the English name rather than separate text, so getBody is null until
	 * setEnName is called.
	 */
	@Override
	public final String getBody() {
		return enName;
	}
}
