/*
 * Lists the drugs of one class, or the top level when there is no "parentid" argument or it is 0.
 * onCreateView reads the class id and builds the title. onViewCreated sets up the title bar and
 * loads drugs by that id, then attaches DrugListAdapter and DrugListItemClickListener, which both
 * read the drugs field.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.data.DrugClassDao;
import com.nordador.emcdex.data.DrugDao;
import com.nordador.emcdex.model.Term;

import java.util.List;

public final class DrugListFragment extends android.support.v4.app.Fragment {

	private ListView listView = null;// 列表控件
	private String title = "药物列表";// 标题
	private Term category = null;// 分类
	private int categoryId = 0;// 分类
	/**
	 * Package-visible so the adapter and the click listener can index it by list position; set in
	 * onViewCreated.
	 */
	List drugs = null;// 药物列表

	// 创建列表视图
	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedState) {
		Bundle bundle = getArguments();
		// A missing or empty bundle leaves categoryId at 0 and the default title 药物列表.
		if (bundle != null && bundle.size() > 0) {
			categoryId = bundle.getInt("parentid");
			if (categoryId != 0) {
				category = DrugClassDao.queryDrugClass(categoryId);
				// The title joins code and Chinese title with a dot, for example "A" and "抗感染" give
				// "A.抗感染".
				title = category.getCode() + "." + category.getTitleCn();
			}
		}
		View view = inflater.inflate(R.layout.fragment_druglist, null);
		listView = (ListView) view.findViewById(R.id.mcList);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 初始化标题栏和列表
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View v = view.getRootView();

		/*
		 * 标题布局
		 */
		TextView titleView = (TextView) v.findViewById(R.id.title_center);
		// title was fixed in onCreateView, which runs before this method.
		titleView.setText(title);
		// The fragment manager is captured here for the back button listener.
		final android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
		// left bar
		ImageButton backBtn = (ImageButton) v
				.findViewById(R.id.title_btn_left);
		// right bar
		ImageButton settingBtn = (ImageButton) v
				.findViewById(R.id.title_btn_right);
		// The right button is always shown here, whatever the category.
		settingBtn.setVisibility(View.VISIBLE);

		// Category 0 is the top level, so there is nothing to pop back to.
		if (categoryId == 0) {
			// 最顶层不要返回按钮和事件
			backBtn.setVisibility(View.GONE);
			backBtn.setOnClickListener(null);
		} else {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new DrugListBackListener(this, fragmentManager));
		}

		/*
		 * 列表加载
		 */
		drugs = DrugDao.queryDrugsByClass(categoryId);

		listView.setAdapter(new DrugListAdapter(this));
		listView.setOnItemClickListener(new DrugListItemClickListener(this));
	}
}
