/*
 * Finishes the activity held in activity.activity whenever the view this listener is attached to
 * is clicked.
 */
package com.nordador.emcdex;

import android.view.View;

final class EditAndCheckCloseListener implements View.OnClickListener {
	final EditAndCheckActivity activity;
	
	EditAndCheckCloseListener(EditAndCheckActivity activity) { this.activity = activity; }
	
	@Override
	public final void onClick(View v) {		
		activity.activity.finish();
	}
}
