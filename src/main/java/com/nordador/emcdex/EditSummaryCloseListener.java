/*
 * Finishes the activity held in activity.activity when the view this listener is set on is
 * clicked.
 */
package com.nordador.emcdex;

import android.view.View;

final class EditSummaryCloseListener implements View.OnClickListener {
	final EditSummaryActivity activity;
	
	EditSummaryCloseListener(EditSummaryActivity activity) { this.activity = activity; }
	
	@Override
	public final void onClick(View v) {		
		activity.activity.finish();
	}
}
