/*
 * Callback contract with a start signal that carries a total, a progress signal that carries a
 * count and a completion signal.
 */
package com.nordador.emcdex.model;

public interface ItemListener {
	public void onStart(int total);

	public void onComplete();

	public void onProgress(int done);
}
