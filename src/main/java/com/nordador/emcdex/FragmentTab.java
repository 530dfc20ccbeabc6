/*
 * Describes one tab by its name and fragment class. attach creates a fresh fragment instance and
 * queues it to replace the tab content area. detach pops the back stack that this fragment's
 * screens built up.
 */
package com.nordador.emcdex;

import android.content.Context;
import android.os.Bundle;

public final class FragmentTab {
	protected final Context context;
	protected final String name;
	protected final String className;
	protected final Bundle args;
	protected android.support.v4.app.Fragment fragment;

	public FragmentTab(Context context, String name, String className) {
		fragment = null;
		this.context = context;
		this.name = name;
		this.className = className;
		args = null;
	}

	public final String getName() {
		return name;
	}

	public final void attach(android.support.v4.app.FragmentTransaction transaction) {
		fragment = android.support.v4.app.Fragment.instantiate(context, className, args);
		transaction.disallowAddToBackStack();
		transaction.replace(R.id.tab_content, fragment, name);
	}

	public final void detach() {
		if (fragment != null)
			try {
				// Popping inclusively with a null name empties the whole back stack, so screens
				// pushed inside this tab do not linger after switching away. Any exception is
				// swallowed.
				fragment.getFragmentManager().popBackStackImmediate(null,
						android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} catch (Exception exception) {
			}
	}
}
