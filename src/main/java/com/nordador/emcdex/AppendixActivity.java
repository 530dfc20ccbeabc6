package com.nordador.emcdex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nordador.emcdex.util.AppContent;
import com.nordador.emcdex.util.AppendixLoader;
import com.nordador.emcdex.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppendixActivity extends Activity {
	
	private int index = 0;
	private WebView webView = null;	
	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleText = null;

	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_appendix);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		activity = this;

		Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so the starting intent must carry extras. A
		// missing "index" key yields 0.
		index = extras.getInt("index");		
		try {
			String gif = AppendixLoader.getAppendixDir() + "/" + "e.gif";
			File f = new File(gif);
			    
			if(!f.exists()) {
				File dir = new File(AppendixLoader.getAppendixDir());
				
				if(!dir.exists())
					dir.mkdirs();
			    // Each asset is written under its own name, so img/e.gif lands as e.gif. Once that
			    // file exists, later launches skip the whole copy.
			    String files[] = getResources().getAssets().list("img"); 
			    for(String img : files) {
			    	String destFile = AppendixLoader.getAppendixDir() + "/" + img; 
			    	InputStream ins = getResources().getAssets().open("img/" + img);
			    	FileUtil.copyStream(ins, destFile);
			    	ins.close();
			    }
			}
		} catch(IOException e) {
			// An IOException is only logged. The page still loads, but any images that were not
			// copied cannot be shown.
			e.printStackTrace();
		}
				
		webView = (WebView) findViewById(R.id.contentView);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(false);
		
		String page = "file://" + AppendixLoader.getAppendixDir() + "/appendix_" + index + ".html";
		String htmlContent = AppendixLoader.readAppendix(this.getResources(), index);
		webView.loadDataWithBaseURL(page, htmlContent, "text/html", "utf-8", null);

	}

	@Override
	protected void onStart() {
		super.onStart();

		leftButton = (ImageButton) getWindow().findViewById(R.id.title_btn_left);
		rightButton = (ImageButton) getWindow().findViewById(R.id.title_btn_right);
		titleText = (TextView) getWindow().findViewById(R.id.title_center);

		String title = AppContent.getAbbrevTitle(index);

		titleText.setText(title);

		leftButton.setOnClickListener(new AppendixCloseListener(this));
		rightButton.setVisibility(View.INVISIBLE);
	}

}
