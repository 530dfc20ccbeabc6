/*
 * Moves the content area sideways when the right drawer opens or closes. It keeps the fragment's
 * drawerOffset as the starting point for the next move.
 */
package com.nordador.emcdex;

import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class DrawerAnimationListener extends DrawerLayout.SimpleDrawerListener {

	final ContentFragment contentFragment;
	private final Display display;

	DrawerAnimationListener(final ContentFragment fragment,
			final Display display) {
		this.contentFragment = fragment;
		this.display = display;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// The animation starts at the previously stored offset, so consecutive moves chain without
		// a jump.
		float fromx = contentFragment.drawerOffset;
		final int toleft = drawerView.getLeft();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// For example, if the drawer's left edge is at 780 on a display 1080 pixels wide, offset
		// is -300 and the content slides 300 pixels left.
		final int offset = toleft - dm.widthPixels;
		float tox = offset;
		TranslateAnimation anim = new TranslateAnimation(fromx, tox, 0, 0);
		// A 10 ms duration makes the move nearly instant, and fillAfter keeps the content at its
		// end position.
		anim.setDuration(10);
		anim.setFillAfter(true);// keep the end position
		// move the body along with the drawer
		contentFragment.contentContainer.startAnimation(anim);
		contentFragment.drawerOffset = offset;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		float fromx = contentFragment.drawerOffset;
		final int toleft = drawerView.getLeft();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Same computation as onDrawerOpened, taken from the drawer's left edge at the moment it
		// closes.
		final int offset = toleft - dm.widthPixels;
		final float tox = offset;
		TranslateAnimation anim = new TranslateAnimation(fromx, tox, 0, 0);
		anim.setDuration(10);
		anim.setFillAfter(true);// keep the end position
		// move the body along with the drawer
		contentFragment.contentContainer.startAnimation(anim);
		// Stored so that the next open or close animation starts from where this one ended.
		contentFragment.drawerOffset = offset;
	}
}
