/*
 * Shows a screen with a custom title bar and a WebView that renders the bundled editandcheck.html
 * page. onCreate requests the custom title and loads the content layout. It then configures the
 * WebView and copies book images through BookAssets. Last, it loads the HTML text with the
 * BookAssets base URL. onStart then finds the title widgets, sets the title text, binds the left
 * button to EditAndCheckCloseListener and hides the right button.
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

import com.nordador.emcdex.util.BookAssets;

public class EditAndCheckActivity extends Activity {

	private WebView webView = null;
	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleView = null;
	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt
		// takes effect only after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_about);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		activity = this;
		webView = (WebView) findViewById(R.id.contentView);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportMultipleWindows(false);
		// Runs before loadDataWithBaseURL, so whatever images BookAssets copies exist before the
		// page loads.
		BookAssets.copyBookImages(getResources());

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		String content = BookAssets.readBookFile(getResources(),
				"editandcheck.html");
		webView.loadDataWithBaseURL(BookAssets.getBaseUrl(),
				content, "text/html", "utf-8", null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title widgets belong to the custom title that onCreate installed, so they are looked
		// up here, after onCreate.
		leftButton = (ImageButton) this.getWindow().findViewById(
				R.id.title_btn_left);
		rightButton = (ImageButton) this.getWindow().findViewById(
				R.id.title_btn_right);
		titleView = (TextView) this.getWindow().findViewById(
				R.id.title_center);
		titleView.setText("编审人员");
		
		leftButton.setOnClickListener(new EditAndCheckCloseListener(this));//关闭界面
		rightButton.setVisibility(View.INVISIBLE);
	}
}
