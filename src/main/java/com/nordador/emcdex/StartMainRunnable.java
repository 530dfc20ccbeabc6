/*
 * Moves from DownActivity to MainActivity with a fade and finishes DownActivity, so it is left off
 * the back stack.
 */
package com.nordador.emcdex;

import android.content.Intent;

import com.nordador.emcdex.util.AppState;

final class StartMainRunnable implements Runnable {
    final DownActivity activity;
    
	StartMainRunnable(DownActivity activity) { this.activity = activity; }
		
	@Override
	public final void run() {
		Intent intent = new Intent(activity.activity.getApplicationContext(), MainActivity.class);
		// istrial is true only when the current book's rowId is 1, the value UserDao.resetUserInfo
		// sets and saveUser writes to the istrial column.
		intent.putExtra("istrial", AppState.currentBook.getRowId() == 1);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		activity.finish();
	}
}
