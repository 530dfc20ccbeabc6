/*
 * Abstract base that lets Drug and DrugEntry be handled alike through getCprid, getTitle and
 * getBody.
 */
package com.nordador.emcdex.model;

public abstract class Item {

	public abstract int getCprid();

	public abstract String getTitle();

	public abstract String getBody();

}
