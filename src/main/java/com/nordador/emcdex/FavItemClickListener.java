/*
 * Opens ContentActivity for the favorite tapped in the list, looking it up in activity.favorites
 * by the clicked position, the same list FavAdapter draws from.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordador.emcdex.model.DrugEntry;

final class FavItemClickListener implements AdapterView.OnItemClickListener {
	final FavActivity activity;
	
	FavItemClickListener(FavActivity activity) { this.activity = activity; }
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		Intent intent = new Intent(activity.activity, ContentActivity.class);
		DrugEntry entry = (DrugEntry) activity.favorites.get(position);
		// The cprid is passed on, the column FavDao stores it in.
		intent.putExtra("cprid", entry.getCprid());
		activity.startActivity(intent);
		// The slide animation has to be set right after startActivity to apply to this transition.
		activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
