package com.nordador.emcdex;

import java.util.HashMap;

public final class FragmentTabManager {
	private HashMap tabs;
	private android.support.v4.app.FragmentManager fragmentManager;
	private FragmentTab currentTab;

	public FragmentTabManager(android.support.v4.app.FragmentManager manager) {
		tabs = null;
		fragmentManager = manager;
		if (tabs == null)
			tabs = new HashMap();
	}

	public final void addTab(FragmentTab fragmenttab) {
		tabs.put(fragmenttab.getName(), fragmenttab);
	}

	public final void switchTab(String s) {
		FragmentTab fragmenttab = (FragmentTab) tabs.get(s);
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction().disallowAddToBackStack();
		if (currentTab == fragmenttab) {
			if (currentTab != null) {
				FragmentTab tab = currentTab;
				FragmentTab sameTab = currentTab;
			}
		} else {
			if (currentTab != null) {
				FragmentTab tab = currentTab;
				FragmentTab sameTab = currentTab;
				tab.detach();
			}
			currentTab = fragmenttab;
			if (currentTab != null) {
				FragmentTab tab = currentTab;
				FragmentTab sameTab = currentTab;
				tab.attach(transaction);
			}
		}
		if (!transaction.isEmpty())
			transaction.commit();
	}
}
