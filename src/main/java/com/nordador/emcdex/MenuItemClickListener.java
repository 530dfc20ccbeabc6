/*
 * Jumps the page to the tapped section by calling the page's goIndex function, then closes the
 * drawer.
 */
package com.nordador.emcdex;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final ContentFragment contentFragment;
	
	MenuItemClickListener(final ContentFragment fragment){
		this.contentFragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The position matches the para_ anchor index, because both lists come from the same
		// paragraph list in the same order.
		contentFragment.webView.loadUrl("javascript:goIndex(" + position + ")");// the content turns to the right section
		contentFragment.drawerLayout.closeDrawers();// close drawer
	}

}
