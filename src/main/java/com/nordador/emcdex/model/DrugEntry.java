/*
 * An Item whose cprid, title and body are set directly and returned unchanged by the Item getters.
 */
package com.nordador.emcdex.model;

public final class DrugEntry extends Item {

	public final void setCprid(int cprid) {
		this.cprid = cprid;
	}

	/**
	 * Each value starts at 0 or null until its setter runs.
	 */
	private int cprid;
	private String title;
	private String body;

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public final void setBody(String body) {
		this.body = body;
	}

	@Override
	public final int getCprid() {
		return cprid;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final String getBody() {
		return body;
	}
}
