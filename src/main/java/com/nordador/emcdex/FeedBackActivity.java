/*
 * Shows a feedback web page in a WebView under a custom title bar. onCreate only installs the
 * layout and the title feature. onStart finds the title widgets, binds the left button to
 * FeedBackCloseListener and configures JavaScript and zoom. It then loads a remote page whose
 * query carries the current book's path. Loading happens only while the WebView has no URL, so
 * returning to the screen keeps the page already shown.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nordador.emcdex.util.AppState;

public class FeedBackActivity extends Activity {

	private WebView webView = null;
	private ImageButton leftButton = null;//响应关闭按钮
	private ImageButton rightButton = null;
	private TextView titleView = null;
	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_feedback);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		// FeedBackCloseListener calls finish through this field.
		activity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		leftButton = (ImageButton) this.getWindow().findViewById(
				R.id.title_btn_left);
		rightButton = (ImageButton) this.getWindow().findViewById(
				R.id.title_btn_right);
		titleView = (TextView) this.getWindow().findViewById(
				R.id.title_center);
		titleView.setText("意见反馈");
		leftButton.setOnClickListener(new FeedBackCloseListener(this));
		rightButton.setVisibility(View.INVISIBLE);//设置隐藏状态
		webView = (WebView) findViewById(R.id.contentView);
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings settings = webView.getSettings();//获取网络设置
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportMultipleWindows(false);
		if (webView.getUrl() == null)
			webView.loadUrl("http://help.example/questions_1.aspx?usertype=9&username="
				+ Uri.encode(AppState.currentBook.getPath()));

	}
}
