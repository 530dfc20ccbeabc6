/*
 * Lists the user's favorites, loaded through FavDao, in a ListView under a custom title bar whose
 * left button closes the screen. onCreate makes sure the table exists before the first query. When
 * nothing is stored, it swaps the list for an empty-state layout. The favorites field is shared
 * state: FavAdapter and FavItemClickListener are both given this activity. onResume requeries the
 * field, so the screen reflects the stored favorites each time it comes back.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.data.FavDao;

import java.util.ArrayList;
import java.util.List;

public class FavActivity extends Activity {
	Activity activity = null;
	List favorites = new ArrayList();
	private ListView favList = null;
	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleView = null;
	private View emptyLayout = null;
	private FavAdapter adapter = null;

	@Override
	/**
	 * 关闭按钮和标题栏
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_fav);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		leftButton = (ImageButton) this.findViewById(R.id.title_btn_left);
		rightButton = (ImageButton) this.findViewById(R.id.title_btn_right);
		titleView = (TextView) this.findViewById(R.id.title_center);
		emptyLayout = this.findViewById(R.id.nofav_layout);

		leftButton.setOnClickListener(new FavCloseListener(this));
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setText("收藏夹");

		favList = (ListView) this.findViewById(R.id.mcList);//获取列表
		// load from db
		FavDao.createFavTable();//建立列表
		favorites = FavDao.queryFavs();//查询内容
		// A null result and an empty list are treated the same: the list is hidden and the empty
		// layout is shown.
		if (favorites == null || favorites.size() == 0) {
			favList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		activity = this;
		adapter = new FavAdapter(this);
		favList.setAdapter(adapter);
		favList.setOnItemClickListener(new FavItemClickListener(this));//列表项点击监听
	}

	@Override
	/**
	 * 从数据库查询
	 */
	protected void onResume() {
		// Requeries on every resume and switches visibility both ways, because onCreate can only
		// have hidden the list.
		favorites = FavDao.queryFavs();
		if (favorites != null && favorites.size() != 0) {
			favList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			favList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
}
