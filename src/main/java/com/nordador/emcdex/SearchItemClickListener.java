/*
 * Opens the tapped search result in ContentActivity by its cprid. It first saves the item to the
 * key history, then slides the new screen in with the left animations.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordador.emcdex.data.KeyHistoryDao;
import com.nordador.emcdex.model.Item;

final class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Item item = (Item) activity.results.get(i);
		KeyHistoryDao.addKeyHistory(item);
		Intent intent = new Intent(activity.activity.getApplicationContext(), ContentActivity.class);
		intent.putExtra("cprid", item.getCprid());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
