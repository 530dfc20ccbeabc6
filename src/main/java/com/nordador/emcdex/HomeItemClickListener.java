/*
 * Opens the content screen for the history entry that was tapped.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordador.emcdex.model.Item;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment homeFragment;

	HomeItemClickListener(final HomeFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Position indexes the current homeItems; the entry's cprid is passed on.
		Item item = (Item) homeFragment.homeItems.get(position);
		Intent intent = new Intent(homeFragment.getActivity()
				.getApplicationContext(), ContentActivity.class);
		intent.putExtra("cprid", item.getCprid());
		// This launch sets no custom transition, unlike the drug list click.
		homeFragment.startActivity(intent);
	}

}
