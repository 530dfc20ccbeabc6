/*
 * Opens the content screen for the drug that was tapped, with a left slide transition.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordador.emcdex.model.Drug;

final class DrugListItemClickListener implements AdapterView.OnItemClickListener {

	final DrugListFragment drugListFragment;

	DrugListItemClickListener(final DrugListFragment fragment) {
		drugListFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes the fragment's current drugs list, the same list the adapter displays.
		Drug drug = (Drug) drugListFragment.drugs.get(position);
		Intent intent = new Intent(drugListFragment.getActivity()
				.getApplicationContext(), ContentActivity.class);
		// The drug's cprid is the id that ContentFragment loads.
		intent.putExtra("cprid", drug.getCprid());
		drugListFragment.startActivity(intent);
		// The transition is overridden right after startActivity so that it applies to this
		// launch.
		drugListFragment.getActivity().overridePendingTransition(
				R.anim.left_in, R.anim.left_out);
	}
}
