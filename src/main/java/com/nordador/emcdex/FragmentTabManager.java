/*
 * Keeps tabs by name and swaps the visible one. switchTab detaches the current tab, attaches the
 * requested one through a single transaction, and commits only when something was queued.
 */
package com.nordador.emcdex;

import java.util.HashMap;

public final class FragmentTabManager {
	private HashMap tabs;
	private android.support.v4.app.FragmentManager fragmentManager;
	private FragmentTab currentTab;

	public FragmentTabManager(android.support.v4.app.FragmentManager manager) {
		fragmentManager = manager;
		tabs = new HashMap();
	}

	public final void addTab(FragmentTab fragmenttab) {
		tabs.put(fragmenttab.getName(), fragmenttab);
	}

	public final void switchTab(String name) {
		FragmentTab tab = (FragmentTab) tabs.get(name);
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction().disallowAddToBackStack();
		// Selecting the tab that is already current does nothing. An unknown name yields null,
		// which detaches the current tab and leaves no current tab recorded.
		if (currentTab != tab) {
			if (currentTab != null)
				currentTab.detach();
			currentTab = tab;
			if (currentTab != null)
				currentTab.attach(transaction);
		}
		if (!transaction.isEmpty())
			transaction.commit();
	}
}
