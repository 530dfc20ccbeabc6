/*
 * Downloads the data set and shows its progress. The ItemListener callbacks onStart(total),
 * onProgress(done) and onComplete only post messages 1, 2 and 3 to a handler on the main thread,
 * and handleMessage updates the views. A progress value of -1 is rerouted as message 4, which
 * resets the screen after a network failure. Message 3 switches to an initializing state and
 * schedules DownloadStartRunnable, 5 stores author text in AppState, and 6 greets the user and
 * starts StartMainRunnable. The downloading and initializing flags decide what onResume shows and
 * what the back-key dialog offers.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.model.ItemListener;
import com.nordador.emcdex.util.AppState;

import java.math.BigDecimal;
import java.util.List;

public class DownActivity extends Activity implements Callback, ItemListener {

	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleText = null;
	private TextView hintText = null;
	TextView progressText = null;
	ProgressBar progressBar = null;
	ProgressBar circleProgress = null;
	List<DrugEntry> downloadList = null;
	/**
	 * Total download size in bytes from message 1. It is shown as KB through formatKb and as
	 * megabytes in the title.
	 */
	private int totalSize = 0;

	Activity activity = null;

	/**
	 * Set when message 3 arrives and never cleared here. From then on, the back dialog only warns
	 * and offers no cancel button.
	 */
	boolean initializing = false;
	boolean downloading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_down);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//检测主线程中的磁盘与网络操作并记录日志
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build());
		activity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();

		leftButton = (ImageButton) findViewById(R.id.title_btn_left);
		rightButton = (ImageButton) findViewById(R.id.title_btn_right);
		titleText = (TextView) findViewById(R.id.title_center);
		hintText = (TextView) findViewById(R.id.act_down);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		progressText = (TextView) findViewById(R.id.progressTxt);
		circleProgress = (ProgressBar) findViewById(R.id.progressBar_circle);

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("下载数据");

		hintText.setOnClickListener(new DownloadStartListener(this));
	}

	final void resetProgress() {
		progressBar.setProgress(0);
		downloading = true;
	}

	private static String formatKb(long size) {
		// Converts bytes to whole kilobytes, rounding half up. For example, 1536 becomes 1.5,
		// which is shown as "2".
		BigDecimal d = new BigDecimal(size / 1024.0);
		return d.setScale(0, BigDecimal.ROUND_HALF_UP) + "";
	}

	final Handler handler = new Handler(this);

	@Override
	public final void onComplete() {
		// Posting instead of touching views lets these callbacks be called from a worker thread,
		// since views may only be changed on the UI thread.
		Message msg = handler.obtainMessage(3);
		handler.sendMessage(msg);
	}

	@Override
	public final void onProgress(int done) {
		Message msg = handler.obtainMessage(2);
		msg.arg1 = done;
		handler.sendMessage(msg);
	}

	@Override
	public final void onStart(int total) {
		Message msg = handler.obtainMessage(1);
		msg.arg1 = total;
		handler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			this.totalSize = msg.arg1;
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setMax(this.totalSize);

			// For example, 5,505,024 bytes is 5.25, so the title shows "数据大小5.25M".
			double sizeM = this.totalSize / 1024.0 / 1024.0;
			BigDecimal bd = new BigDecimal(sizeM);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			titleText.setText("数据大小" + bd + "M");
			progressText.setVisibility(View.VISIBLE);
			
			
			hintText.setVisibility(View.GONE);
			circleProgress.setVisibility(View.GONE);
		} else if (msg.what == 2) {
			// -1 is the failure signal in progress reports. It is turned into message 4 rather
			// than being shown as progress.
			if(msg.arg1 == -1) {
				Message m = handler.obtainMessage(4);
				handler.sendMessage(m);
			} else {
				progressBar.setProgress(msg.arg1);
				progressText.setText("已下载" + formatKb(msg.arg1) + "/"
						+ formatKb(this.totalSize) + "KB");
			}
		} else if (msg.what == 3) {

			initializing = true;
			titleText.setText("请不要关闭，初始化数据中...");
			circleProgress.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			Handler handler = new Handler();
			// This Handler is created on the main thread. The 100 ms delay lets the view changes
			// above be drawn before DownloadStartRunnable runs.
			handler.postDelayed(new DownloadStartRunnable(this), 100);
		} else if (msg.what == 4) {
			
			
			Toast.makeText(activity, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
			downloading = false;
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			progressText.setText("网络异常，请稍后再试");
			progressText.setVisibility(View.VISIBLE);
			circleProgress.setVisibility(View.GONE);
		} else if (msg.what == 5) {
			AppState.currentBook.setAuthor(msg.obj.toString());
		} else if (msg.what == 6) {
			titleText.setText("欢迎使用！");
			new Handler().postDelayed(new StartMainRunnable(this), 1000);

		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and asks for confirmation instead of leaving. While initializing, the
		// dialog offers only the confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			String msg = "是否确定退出下载？";
			if (initializing)
				msg = "正在初始化数据，请稍后！";

			AlertDialog.Builder builder = new AlertDialog.Builder(
					DownActivity.this);

			builder.setTitle("警告").setMessage(msg)
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("确定", new ExitConfirmListener(this));

			if (!initializing)
				builder.setNegativeButton("取消", new ExitCancelListener(this));

			builder.create().show();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// onStart always runs before onResume, so the views used here are already bound. The
		// spinner is always hidden, and either the progress views or the start hint are shown,
		// depending on downloading.
		circleProgress.setVisibility(View.GONE);
		if (downloading) {
			progressBar.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.GONE);
		} else {
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			circleProgress.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

}
