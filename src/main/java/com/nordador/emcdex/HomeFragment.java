/*
 * Home screen listing the browsing history, with a guide shown when the history is empty.
 * refreshIntro reloads homeItems and switches the guide on or off. It runs once in onViewCreated,
 * after the history table is ensured, and again on every onResume, which then tells the adapter
 * that the data changed.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.data.HistoryDao;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends android.support.v4.app.Fragment {

	private HomeAdapter adapter = null;// 主页list adapter
	List homeItems = new ArrayList();// 历史记录主页交互数据list
	private ListView listView = null;// 主页列表控件
	private View introView = null;// 引导提示v
	private View logoView = null;// logo v
	private boolean introShown = false;// 显示引导提示标识

	private void refreshIntro() {
		// A new list is assigned, not the old one refilled; the adapter reads this field on each
		// call, so it sees the new list.
		homeItems = HistoryDao.queryHistory();
		// 无历史记录时显示引导提示
		if (homeItems.size() == 0) {
			// introShown ensures the logo moves down only once per fragment instance, even if the
			// history is empty on every resume.
			if (!introShown) {
				introShown = true;
				LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoView
						.getLayoutParams();
				// 向下移80像素
				int topPxValue = logoParams.topMargin + 80;
				logoParams.setMargins(logoParams.leftMargin, topPxValue,
						logoParams.rightMargin, logoParams.bottomMargin);
				logoView.setLayoutParams(logoParams);
			}
			introView.setVisibility(View.VISIBLE);
		} else {
			introView.setVisibility(View.GONE);
		}
	}

	// 创建主页视图
	@Override
	public final View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		listView = (ListView) view.findViewById(R.id.mcList);
		introView = view.findViewById(R.id.intro);
		logoView = view.findViewById(R.id.home_logo);
		return view;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 初始化标题栏和历史记录列表
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		View v = view.getRootView();
		super.onViewCreated(view, savedInstanceState);

		/*
		 * 标题布局
		 */
		// left bar
		ImageButton backBtn = (ImageButton) v
				.findViewById(R.id.title_btn_left);
		// Invisible rather than gone, so the button still takes its space.
		backBtn.setVisibility(View.INVISIBLE);// 选用invisible 让中间标题停留在中心位置
		// center title
		TextView titleView = (TextView) v.findViewById(R.id.title_center);
		titleView.setText(R.string.mcdex);
		// right bar
		v.findViewById(R.id.title_btn_left).setVisibility(View.INVISIBLE);
		v.findViewById(R.id.title_btn_right).setVisibility(View.INVISIBLE);
		// This literal replaces the text set from the string resource just above.
		titleView.setText("MCDEX");

		/*
		 * Intro
		 */
		HistoryDao.ensureHistoryTable();// 创建历史记录数据库表
		// Must follow ensureHistoryTable, because it queries the history table.
		refreshIntro();// 显示引导提示或历史记录表

		/*
		 * ListView
		 */
		adapter = new HomeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	}

	// 刷新历史记录列表
	@Override
	public final void onResume() {
		// adapter is created in onViewCreated, which runs before onResume, so it is set by this
		// point.
		refreshIntro();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

}
