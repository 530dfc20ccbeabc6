package com.nordador.emcdex.model;

public interface ItemListener {
	public void onScroll(int position);

	public void onCancel();

	public void onSelect(int position);
}
