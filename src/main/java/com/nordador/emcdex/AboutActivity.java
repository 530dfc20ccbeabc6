/*
 * Shows a static about page inside a WebView. onCreate sets up the custom title, enables file
 * access and JavaScript, and loads the HTML that AboutPage reads from resources, using AboutPage's
 * URL as the base. onStart then looks up the title-bar views, which exist only once the custom
 * title layout has been applied, gives the left button a close listener and hides the right one.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nordador.emcdex.util.AboutPage;

public class AboutActivity extends Activity{

	private WebView webView = null;
	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleText = null;

	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws and the
		// custom title layout set just below cannot be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		activity = this;

		webView = (WebView) findViewById(R.id.contentView);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(false);

		String htmlContent = AboutPage.readAboutHtml(this.getResources());
		
		// Passing AboutPage's URL as the base lets relative references in the HTML resolve against
		// it, which plain loadData would not allow.
		webView.loadDataWithBaseURL(AboutPage.getAboutUrl(), htmlContent, "text/html", "utf-8", null);

	}

	@Override
	protected void onStart() {
		super.onStart();

		leftButton = (ImageButton) getWindow().findViewById(R.id.title_btn_left);
		rightButton = (ImageButton) getWindow().findViewById(R.id.title_btn_right);
		titleText = (TextView) getWindow().findViewById(R.id.title_center);

		titleText.setText("关于林泉");

		leftButton.setOnClickListener(new AboutCloseListener(this));
		rightButton.setVisibility(View.INVISIBLE);
	}

}
