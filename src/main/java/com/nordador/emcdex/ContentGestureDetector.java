/*
 * Swipe handler built on SwipeListener that holds a ContentFragment; its left swipe simply returns
 * the base class result.
 */
package com.nordador.emcdex;

import android.content.Context;

import com.nordador.emcdex.util.SwipeListener;

class ContentGestureDetector extends SwipeListener {
	
	final ContentFragment contentFragment;

	public ContentGestureDetector(final ContentFragment fragment, final Context context) {
		super(context);
		this.contentFragment = fragment;
	}

	@Override
	public boolean onSwipeLeft() {
		return super.onSwipeLeft();
	}
	
	

}
