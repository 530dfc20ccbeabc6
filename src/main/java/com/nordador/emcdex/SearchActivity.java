/*
 * Search screen that shows either the saved keyword history or the search results, in one ListView
 * through SearchResultAdapter. The results field is shared state, replaced by handleMessage,
 * onResume and reloadHistory. The text watcher and the clear, close and item listeners are all
 * given this activity. The handler is created on the UI thread, so messages sent to it reach
 * handleMessage there. onCreate makes sure the history table exists before the first load.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.data.KeyHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements Handler.Callback {
	private ListView resultList = null;
	EditText searchInput = null;
	private SearchResultAdapter resultAdapter = null;
	Handler handler = null;
	List results = new ArrayList();
	Activity activity = null;

	private TextView cancelButton = null;
	private View deleteButton = null;

	/**
	 * Static entry point that replaces the list with stored history; it does not notify the
	 * adapter.
	 */
	static void reloadHistory(SearchActivity activity) {
		activity.results = KeyHistoryDao.loadKeyHistory();
	}

	/**
	 * Codes 0 and 1 refresh the list, and toast when a non-null list is empty; code 2 hides the
	 * clear button and reloads history; code 3 shows the clear button.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 0:
		case 1:
			if (results != null && results.size() == 0)
				Toast.makeText(this, "未检索到相关药物", Toast.LENGTH_SHORT).show();
			resultAdapter.notifyDataSetChanged();
			break;

		case 2:
			deleteButton.setVisibility(View.GONE);//隐藏清除按钮
			results = KeyHistoryDao.loadKeyHistory();
			resultAdapter.notifyDataSetChanged();
			break;

		case 3:
			deleteButton.setVisibility(View.VISIBLE);
			break;
		}
		// Returning false means the Handler also runs its own handleMessage after this callback.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_search);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_search_title);//标题栏
		activity = this;//当前实例的获取
		handler = new Handler(this);
		resultList = (ListView) findViewById(R.id.searchList);//获取搜索列表
		searchInput = (EditText) findViewById(R.id.search_text);//文本编辑框
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		deleteButton = findViewById(R.id.search_delete);
		deleteButton.setVisibility(View.GONE);//清除按钮隐藏状态
		deleteButton.setOnClickListener(new SearchClearListener(this));
		cancelButton = (TextView) findViewById(R.id.search_cancle);//取消文本的获取
		cancelButton.setOnClickListener(new SearchCloseListener(this));
		// load from db
		KeyHistoryDao.ensureTable();
		results = KeyHistoryDao.loadKeyHistory();
		resultAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected void onResume() {
		// An empty box means history is on display, so it is reloaded to pick up keywords saved
		// meanwhile; typed text keeps the current results.
		String searchKey = searchInput.getText().toString();
		if (searchKey.equals("")) {
			results = KeyHistoryDao.loadKeyHistory();
			resultAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	public void search_cancle_click(View view) {//结束当前搜索界面
		finish();
	}
}
