/*
 * Splash screen that fades in, runs startup checks and routes to the next screen based on their
 * outcome. StartAnimationListener is attached to the fade, and startCheckThread runs
 * StartupCheckTask on a new thread. sendMessage lets any thread post a code to messageHandler,
 * which is bound to the thread that built the activity, so handleMessage runs there. Depending on
 * the code, the screen goes to activation, download or main, or it shows a toast and schedules
 * StartFinishTask after five seconds.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.util.AppContent;
import com.nordador.emcdex.util.AppState;

public class StartActivity extends Activity implements Handler.Callback {
	/**
	 * handleMessage switches on the literals 1 to 9, not on these fields, so both must change
	 * together.
	 */
	final int MSG_ACTIVATE;
	final int MSG_CHECK_TIME;
	final int MSG_EXPIRED;
	final int MSG_VERIFY_FAILED;
	final int MSG_SECURITY_FAILED;
	final int MSG_NO_NETWORK;
	final int MSG_GO_DOWNLOAD;
	final int MSG_GO_MAIN;
	final int MSG_DB_ERROR;
	Handler messageHandler;

	public StartActivity() {
		MSG_ACTIVATE = 1;
		MSG_CHECK_TIME = 2;//检查时间
		MSG_EXPIRED = 3;//过期
		MSG_VERIFY_FAILED = 4;//验证错误
		MSG_SECURITY_FAILED = 5;//安全验证错误
		MSG_NO_NETWORK = 6;//未联网
		MSG_GO_DOWNLOAD = 7;//前往下载界面
		MSG_GO_MAIN = 8;//进入主界面
		MSG_DB_ERROR = 9;//数据库错误
		messageHandler = new Handler(this);//信息传递Handler
	}

	// 计数加一并保存用户数据
	static void incrementCounter() {
		AppState.currentBook.setFlags(AppState.currentBook.getFlags() + 1);
		UserDao.saveUser(AppState.currentBook);
	}

	static void startCheckThread(StartActivity activity) {
		new Thread(new StartupCheckTask(activity)).start();
	}

	static void sendMessage(StartActivity activity, int what) {
		Message message = activity.messageHandler.obtainMessage(what);
		activity.messageHandler.sendMessage(message);
	}

	// 计数清零并保存用户数据
	static void resetCounter() {
		AppState.currentBook.setFlags(0);
		UserDao.saveUser(AppState.currentBook);
	}

	private void goToActivation() {//封装了的切换Activity的方法－－跳转至验证界面
		startActivity(new Intent(this, ActivationActivity.class));
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		finish();
	}

	/**
	 * Posts StartFinishTask on the calling thread after 5000 ms; codes 2, 4, 5, 6 and 9 end here.
	 */
	private void scheduleRetry() {
		(new Handler()).postDelayed(new StartFinishTask(this), 5000L);//延迟5s后执行
	}

	public boolean handleMessage(Message msg) {//处理消息的方式
		boolean isTrial = true;//试用标志符
		switch (msg.what) {
		default:
			break;

		case 1:
			UserDao.resetUserInfo();//重置用户数据
			goToActivation();
			break;

		case 2:
			UserDao.resetUserInfo();
			// The literal 1 passed as the duration equals Toast.LENGTH_LONG.
			Toast.makeText(this, "请检查系统时间", 1).show();
			scheduleRetry();
			break;

		case 3:
			UserDao.resetUserInfo();
			Toast.makeText(this, "已过期", 1).show();
			goToActivation();
			break;

		case 4:
			UserDao.resetUserInfo();
			Toast.makeText(this, "未通过用户信息验证", 1).show();
			scheduleRetry();
			break;

		case 5:
			Toast.makeText(this, "安全验证失败！", 1).show();
			scheduleRetry();
			break;

		case 6:
			Toast.makeText(this, "请联接网络并重新打开APP", 1).show();
			scheduleRetry();
			break;

		case 7: // 前往下载界面
			Intent intent = new Intent(this, DownActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
			break;

		case 8:
			Intent intent2 = new Intent(this, MainActivity.class);
			// isTrial is always true here, so trial mode is passed exactly when the current book's
			// row id is 1.
			intent2.putExtra("istrial",
					AppState.currentBook.getRowId() != 1 ? false : isTrial);
			startActivity(intent2);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
			break;

		case 9:
			Toast.makeText(this, "数据库异常，需要重新激活", 1).show();
			// Database files are deleted and the connection closed before the retry, so the next
			// attempt does not reuse the old database.
			DbManager.deleteDbFiles();
			DbManager.closeDb();
			scheduleRetry();
			break;
		}
		return false;
	}

	//重载后的界面加载
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_start, null);
		setContentView(view);
		AppState.versionCode = AppContent.getVersionCode(this);
		// StrictMode only logs disk and network access on this thread; penaltyLog does not stop
		// the app.
		StrictMode.setThreadPolicy((new android.os.StrictMode.ThreadPolicy.Builder()).
				detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3F, 1.0F);//设置透明度比
		alphaAnimation.setDuration(1000L);//设置时间
		view.startAnimation(alphaAnimation);//对视图添加动画
		// Whatever happens when the fade ends is handled by StartAnimationListener.
		alphaAnimation.setAnimationListener(new StartAnimationListener(this));
	}
}
