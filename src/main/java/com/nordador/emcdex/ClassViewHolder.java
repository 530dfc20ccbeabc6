/*
 * Holds a class row's code, Chinese title and English title views so ClassAdapter can refill
 * recycled rows.
 */
package com.nordador.emcdex;

import android.widget.TextView;

public final class ClassViewHolder {
	final ClassFragment fragment;
	public TextView codeView;
	public TextView cnView;
	public TextView enView;

	public ClassViewHolder(ClassFragment classfragment) {
		super();
		this.fragment = classfragment;
	}
}
