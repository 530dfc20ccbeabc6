package com.nordador.emcdex;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.nordador.emcdex.data.DrugDao;

/**
 * Runs a drug search whenever the search text changes. afterTextChanged trims the text and, for
 * queries under two characters, only sends the handler message 2. Otherwise it sends message 3 and
 * starts a background thread running run, which reloads the history, replaces the activity's
 * results and sends message 1.
 */
public final class SearchTextWatcher implements TextWatcher, Runnable {
	final SearchActivity activity;
	private Thread searchThread;
	private String query;
	private String lastQuery;

	public SearchTextWatcher(SearchActivity searchactivity) {
		super();
		this.activity = searchactivity;
		searchThread = null;
		query = "";
		lastQuery = "";
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		query = editable.toString().trim();
		// Empty or one-character input never starts a search thread.
		if (query.length() < 2) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
			searchThread = new Thread(this);
			searchThread.start();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		if (query != lastQuery) {
			SearchActivity.reloadHistory(activity);
			activity.results = DrugDao.searchDrugs(query);
			Message message = activity.handler.obtainMessage(1);
			activity.handler.sendMessage(message);
			lastQuery = query;
		}
	}
}
