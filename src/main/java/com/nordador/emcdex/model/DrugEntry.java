package com.nordador.emcdex.model;

public final class DrugEntry extends Item {

	public final void setRank(int rank) {
		this.rank = rank;
	}

	private int rank;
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
	public final int getRank() {
		return rank;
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
