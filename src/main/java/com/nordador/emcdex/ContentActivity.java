/*
 * Shows one chapter, chosen by the "cprid" extra, inside a ContentFragment, and records the visit
 * in history. It also lets the user favourite the chapter and change the font size. onCreate reads
 * the stored font size and adds the fragment. onStart loads the chapter, appends a history entry,
 * and reads the favourite state from a count over mc_fav. The font buttons keep fontSize between 6
 * and 18, save it through UserDao, and push it to the page with a JavaScript call.
 */
package com.nordador.emcdex;

import SQLite3.TableResult;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.data.CprMainDao;
import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.FavDao;
import com.nordador.emcdex.data.HistoryDao;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.Chapter;
import com.nordador.emcdex.model.DrugEntry;

public class ContentActivity extends android.support.v4.app.FragmentActivity {

	View fontPanel = null;

	private WebView webView = null;
	private TextView fontSizeText = null;
	private ImageView favImage = null;

	/**
	 * 12 is only a default. onCreate replaces it with the value saved by applyFontSize.
	 */
	private int fontSize = 12;
	private int maxFontSize = 18;
	private int minFontSize = 6;

	private int cprid = 0;
	private boolean favorited = false;

	private Chapter content = null;

	private View rightButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		fontSize = UserDao.readConfigValue();

		Bundle extras = getIntent().getExtras();
		cprid = extras.getInt("cprid");

		// savedInstanceState is null only on first creation. After recreation the fragment manager
		// restores the fragment itself, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			ContentFragment ct = new ContentFragment();
			ct.setArguments(extras);
			getSupportFragmentManager().beginTransaction().add(R.id.content_frame, ct)
					.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		fontPanel = (View) findViewById(R.id.control_font);
		webView = (WebView) findViewById(R.id.webView_content);
		webView.setOnTouchListener(new ContentTouchListener2(this));

		rightButton = (View) findViewById(R.id.title_btn_right);
		fontSizeText = (TextView) findViewById(R.id.txt_fontsize);
		fontSizeText.setText(fontSize + "");

		fontPanel.setVisibility(View.GONE);

		// Every onStart, including each return to the foreground, reloads the chapter, adds
		// another history entry and re-reads the favourite state.
		content = CprMainDao.queryCprMain(cprid);

		HistoryDao.ensureHistoryTable();
		Chapter chapter = content;		
		DrugEntry history = new DrugEntry();
		history.setTitle(chapter.getName());
		history.setBody(chapter.getEnName());
		history.setCprid(chapter.getId());
		HistoryDao.addHistory(history);
		
		favImage = (ImageView) findViewById(R.id.favImage);
		FavDao.createFavTable();
		String sql = "select count(*) from mc_fav where cprid = " + cprid;
		TableResult r = DbManager.queryTableSimple(sql);

		int cnt = 0;

		if (r != null && r.rows.size() > 0) {
			// count(*) yields one row with one string column, which is parsed to an int. With no
			// result, cnt stays 0 and the chapter counts as not favourited.
			cnt = Integer.parseInt(((String[]) r.rows.get(0))[0]);
		}

		boolean exists = cnt > 0;
		if (exists) {
			favorited = true;
			favImage.setImageResource(R.drawable.collection_btn);
		} else {
			favImage.setImageResource(R.drawable.uncollection_btn_normal);
			favorited = false;
		}
	}
	
	public void fav_click(View v) {
		// Toggles the favourite. Removing deletes every mc_fav row for this cprid, while adding
		// inserts one entry holding the chapter name and English name through FavDao.
		if (favorited) {
			DbManager.execSql("delete from mc_fav where cprid = " + cprid, (String[]) null);
			favImage.setImageResource(R.drawable.uncollection_btn_normal);
			this.favorited = false;
			Toast.makeText(ContentActivity.this, "已取消收藏！",
					Toast.LENGTH_SHORT).show();
		} else {
			DrugEntry fav = new DrugEntry();
			fav.setCprid(cprid);
			fav.setBody(content.getEnName());
			fav.setTitle(content.getName());
			FavDao.addFav(fav);
			favImage.setImageResource(R.drawable.collection_btn);
			this.favorited = true;
			Toast.makeText(ContentActivity.this, "已收藏！",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void font_big_click(View v) {
		// At 18 a press keeps 18 but still saves it and calls the page again. The same holds at 6
		// in font_small_click.
		if (fontSize < maxFontSize)
			fontSize++;

		fontSizeText.setText(fontSize + "");
		applyFontSize(fontSize);
	}

	public void font_click(View v) {
		if (fontPanel.getVisibility() == View.GONE)
			fontPanel.setVisibility(View.VISIBLE);
		else
			fontPanel.setVisibility(View.GONE);
	}



	private void applyFontSize(int size) {
		UserDao.writeConfigValue(size);
		// For size 14 this loads "javascript:setFontSize('14')", passing the size as a string to a
		// function that the page must define.
		webView.loadUrl("javascript:setFontSize('" + size + "')");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The menu key is turned into a click on the title's right button, and the key event is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			rightButton.performClick();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void font_small_click(View v) {
		if (fontSize > minFontSize)
			fontSize--;

		fontSizeText.setText(fontSize + "");

		applyFontSize(fontSize);
	}

}
