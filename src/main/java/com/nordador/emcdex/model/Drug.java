package com.nordador.emcdex.model;

public final class Drug extends Item {
	private int id;
	private int position;
	/**
	 * @return the ordinal
	 */
	public final int getOrdinal() {
		return ordinal;
	}

	private int ordinal;
	private String name;
	private String label;
	private String hint;
	private String text;
	private int weight;
	private int sortKey;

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
	 * @param position
	 *            the position to set
	 */
	public final void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	/**
	 * @param ordinal
	 *            the ordinal to set
	 */
	public final void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * @param hint
	 *            the hint to set
	 */
	public final void setHint(String hint) {
		this.hint = hint;
	}

	public final String getHint() {
		return hint;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public final void setText(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public final void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * @param sortKey
	 *            the sortKey to set
	 */
	public final void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	@Override
	public final int getCprid() {
		return ordinal;
	}

	@Override
	public final String getTitle() {
		return label;
	}

	@Override
	public final String getBody() {
		return text;
	}
}
