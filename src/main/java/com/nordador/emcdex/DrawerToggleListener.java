package com.nordador.emcdex;

import android.view.Gravity;
import android.view.View;

final class DrawerToggleListener implements View.OnClickListener {
	
	final ContentFragment contentFragment;
	
	DrawerToggleListener(final ContentFragment fragment){
		this.contentFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Right title button toggles the drawer; closeDrawers() is the same call the menu click uses to close
		// it.
		if (contentFragment.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			contentFragment.drawerLayout.closeDrawers();
		} else {
			contentFragment.drawerLayout.openDrawer(Gravity.RIGHT);
		}
	}
}
