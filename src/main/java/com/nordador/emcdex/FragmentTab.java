package com.nordador.emcdex;

import android.content.Context;
import android.os.Bundle;

public final class FragmentTab {
	protected final Context context;
	protected final String name;
	protected final String className;
	protected final Bundle args;
	protected android.support.v4.app.Fragment fragment;

	public FragmentTab(Context context, String s, String s1) {
		this(context, s, s1, (byte) 0);
	}

	private FragmentTab(Context context, String s, String s1, byte byte0) {
		fragment = null;
		this.context = context;
		name = s;
		className = s1;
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
				fragment.getFragmentManager().popBackStackImmediate(null,
						android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} catch (Exception exception) {
			}
	}
}
