package com.nordador.emcdex.model;

public abstract class Item {

	public abstract int getRank();

	public abstract String getTitle();

	public abstract String getBody();

}
