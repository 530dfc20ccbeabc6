/*
 * A single-method callback that hands one string result back to its caller.
 */
package com.nordador.emcdex.util;

public interface StringCallback {
	public void onResult(String s);
}
