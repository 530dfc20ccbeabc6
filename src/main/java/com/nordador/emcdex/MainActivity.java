/*
 * Hosts five bottom tabs, each backed by a fragment that FragmentTabManager switches, under a
 * custom title bar. onCreate builds lookups keyed by button view id (normal icon, hover icon, tab
 * index), plus tab names and fragment class names ordered by index. It then registers one
 * FragmentTab per index and shows the home tab. OnBottomClick maps a pressed button to its index,
 * swaps the icons and switches fragments. onKeyDown sends the menu key to the last tab and makes
 * back need a second press within two seconds to exit.
 */
package com.nordador.emcdex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.util.AppState;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MainActivity extends FragmentActivity {
	/**
	 * The indices 0 to 4 below index both arrays and both lists, so adding a tab means raising
	 * tabCount and filling every table in the same order.
	 */
	private final int tabCount = 5;
	private FragmentTabManager navigator;
	private FrameLayout[] tabButtons = new FrameLayout[tabCount];
	private TextView[] tabLabels = new TextView[tabCount];
	private final int homeTab = 0;
	private final int drugClassTab = 1;
	private final int azTab = 2;
	private final int appendixTab = 3;
	private final int moreTab = 4;
	/**
	 * Starts at home, which matches the hover icon onCreate sets on the first button.
	 */
	private int currentTab = 0;

	/**
	 * The icon tables map a button's view id to a drawable resource id, both boxed as Integer.
	 */
	private final Hashtable hoverIcons = new Hashtable();
	private final Hashtable normalIcons = new Hashtable();
	/**
	 * Every lookup here is unboxed at once, so an unregistered button id throws
	 * NullPointerException.
	 */
	private final Hashtable tabIndexById = new Hashtable();
	private final List tabNames = new ArrayList();
	private final List tabClasses = new ArrayList();

	public MainActivity() {
	}

	/**
	 * Resolves the label through the button id's tab index and sets either the normal or the hover
	 * icon as the label's top drawable; a null view is ignored.
	 */
	private void setTabIcon(View view, boolean isHover) {
		if (view == null)
			return;
		int btnId = view.getId();
		int tabIndex = ((Integer) tabIndexById.get(btnId)).intValue();
		TextView txtView = tabLabels[tabIndex];
		if (isHover)
			txtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(((Integer) hoverIcons.get(btnId)).intValue()), null, null);
		else
			txtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(((Integer) normalIcons.get(btnId)).intValue()), null, null);
	}

	public void OnBottomClick(View btn) {
		int btnId = btn.getId();
		int tabIndex = ((Integer) tabIndexById.get(btnId)).intValue();
		// Icons change only when the tab changes: all five are reset to normal, then the pressed
		// one is set to hover. Pressing the current tab still calls switchTab.
		if (currentTab != tabIndex) {
			for (int i = 0; i < tabCount; i++)
				setTabIcon(tabButtons[i], false);

			setTabIcon(tabButtons[tabIndex], true);
			currentTab = tabIndex;
		}
		navigator.switchTab((String) tabNames.get(tabIndex));
	}

	public void btn_search_click(View btn) {
		searchBox_click(btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//标题栏
		setContentView(R.layout.activity_main);//导入布局

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);//标题栏
		Intent intent = getIntent();
		// getExtras is dereferenced directly, so this activity must be started with extras, as
		// StartActivity does with istrial.
		isTrial = intent.getExtras().getBoolean("istrial");
		tabButtons[homeTab] = (FrameLayout) findViewById(R.id.btn_home);
		tabButtons[drugClassTab] = (FrameLayout) findViewById(R.id.btn_drugclass);
		tabButtons[azTab] = (FrameLayout) findViewById(R.id.btn_az);
		tabButtons[appendixTab] = (FrameLayout) findViewById(R.id.btn_appendix);
		tabButtons[moreTab] = (FrameLayout) findViewById(R.id.btn_more);
		tabLabels[homeTab] = (TextView) findViewById(R.id.txt_home);
		tabLabels[drugClassTab] = (TextView) findViewById(R.id.txt_drugclass);
		tabLabels[azTab] = (TextView) findViewById(R.id.txt_az);
		tabLabels[appendixTab] = (TextView) findViewById(R.id.txt_appendix);
		tabLabels[moreTab] = (TextView) findViewById(R.id.txt_more);
		normalIcons.put(R.id.btn_home, R.drawable.home_btn_normal);//图标
		normalIcons.put(R.id.btn_drugclass, R.drawable.drugclass_btn_normal);
		normalIcons.put(R.id.btn_az, R.drawable.az_btn_mormal);
		normalIcons.put(R.id.btn_appendix, R.drawable.appendix_btn_normal);
		normalIcons.put(R.id.btn_more, R.drawable.more_btn_normal);
		hoverIcons.put(R.id.btn_home, R.drawable.home_btn_hover);
		hoverIcons.put(R.id.btn_drugclass, R.drawable.drugclass_btn_hover);
		hoverIcons.put(R.id.btn_az, R.drawable.az_btn_hover);
		hoverIcons.put(R.id.btn_appendix, R.drawable.appendix_btn_hover);
		hoverIcons.put(R.id.btn_more, R.drawable.more_btn_hover);
		tabIndexById.put(R.id.btn_home, homeTab);
		tabIndexById.put(R.id.btn_drugclass, drugClassTab);//工具栏按钮作为item的号码
		tabIndexById.put(R.id.btn_az, azTab);
		tabIndexById.put(R.id.btn_appendix, appendixTab);
		tabIndexById.put(R.id.btn_more, moreTab);
		tabNames.add("HOME");					//添加项
		tabNames.add("DrugClass");
		tabNames.add("AZ");
		tabNames.add("APPENDIX");
		tabNames.add("MORE");
		if (isTrial)  //是否试用
			tabClasses.add(HomeFragment2.class.getName());
		else
			tabClasses.add(HomeFragment.class.getName());//添加类名
		tabClasses.add(ClassFragment.class.getName());
		tabClasses.add(AzIndexFragment.class.getName());
		tabClasses.add(AppendixFragment.class.getName());
		tabClasses.add(MoreFragment.class.getName());
		setTabIcon(tabButtons[homeTab], true);
		navigator = new FragmentTabManager(getSupportFragmentManager());//获取碎片管理器
		// Tab i pairs tabNames[i] with tabClasses[i]; on a trial start, index 0 gets HomeFragment2
		// instead of HomeFragment.
		for (int i = 0; i < tabCount; i++)
			navigator.addTab(new FragmentTab(this, (String) tabNames.get(i),
					(String) tabClasses.get(i)));//通过依次调用碎片管理器添加tab
		navigator.switchTab((String) tabNames.get(homeTab));//通过tab转变
		AppState.mainActivity = this;//当前界面实例
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU)//物理键
			OnBottomClick(tabButtons[moreTab]);
		else if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键的功能
			// Only the key-down action is handled here; other actions go to default handling.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return super.onKeyDown(keyCode, event);
			FragmentManager fragmentManager = getSupportFragmentManager();
			// While fragments are on the back stack, back is left to default handling instead of
			// the exit check.
			if ((fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0) > 0) {
				return super.onKeyDown(keyCode, event);
			}
			// lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
			// toast recorded at 10000 ms, then a press at 11500 ms is within 2000 ms and exits,
			// while a press at 12500 ms toasts again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			}
			finish();
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens SearchActivity with fade animations; this screen is not finished, so it stays
	 * underneath.
	 */
	public void searchBox_click(View view) {//获取intent事件
		Intent intent = new Intent(getApplicationContext(),
				SearchActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);//Activityy跳转
	}

	private boolean isTrial;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast.
	 */
	private long lastBackPressTime;
}
