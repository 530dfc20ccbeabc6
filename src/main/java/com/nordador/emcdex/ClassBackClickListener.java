/*
 * Back button for nested class levels: it pops the last class fragment transaction off the back
 * stack, returning to the parent level.
 */
package com.nordador.emcdex;

import android.view.View;

final class ClassBackClickListener implements android.view.View.OnClickListener {
	final ClassFragment fragment;

	ClassBackClickListener(ClassFragment classfragment) {
		this.fragment = classfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.fragmentManager.popBackStack();
	}
}
