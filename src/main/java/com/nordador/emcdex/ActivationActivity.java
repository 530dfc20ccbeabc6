/*
 * Lets a user either start a trial or activate with a serial number, after proving a mobile number
 * with a code sent by the server. onStart binds the form and hands each click to a listener object
 * that receives this activity. Replies arrive as messages on the shared handler, and handleMessage
 * runs them on the main thread by what: 1 is a code-request reply, 2 a countdown tick, 3 an
 * activation reply, 4 a trial reply. Fields such as verifyCode, countdown, fetching, deviceId and
 * trialSn are package-visible, so those listener and task classes can read and write them.
 */
package com.nordador.emcdex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.data.DbManager;
import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.model.BookInfo;
import com.nordador.emcdex.model.Range;
import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerHelper;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ActivationActivity extends Activity implements Callback {

	private ImageButton leftButton = null;
	private ImageButton rightButton = null;
	private TextView titleText = null;
	private RadioGroup radioGroup = null;
	RadioButton trialRadio = null, activateRadio = null;
	TextView activateButton = null;
	private TextView serviceText = null;
	/**
	 * Mirrors the selected mode: false for trial (type 0) and true for activation (type 1). Only
	 * applyMode sets it.
	 */
	boolean activated = false;

	Activity activity = null;

	EditText snField = null;
	EditText pwdField = null;
	EditText mobileField = null;
	TextView fetchCodeText = null;
	CheckBox termsCheckBox = null;

	private View snLayout = null;
	private View splitView = null;

	/**
	 * Stays empty until a message-1 reply succeeds, then holds the server's code for
	 * isCodeMatched.
	 */
	private String verifyCode = "";
	String fetchLabel = "获取验证码";
	/**
	 * Taken from the "isActivate" extra. It only decides which radio button and mode onStart
	 * selects.
	 */
	private boolean activateMode = false;
	/**
	 * Set by showFetchDialog and cleared when a code request fails or when a message-3 or
	 * message-4 reply arrives. The countdown path in message 2 leaves it unchanged.
	 */
	boolean fetching = false;
	String lastMobile = "";
	String deviceId = "";
	String trialSn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_activation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		activity = this;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//检测主线程中的磁盘与网络操作并记录日志
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			activateMode = extras.getBoolean("isActivate");
		}
		// A failure here is ignored so the screen still opens. The activation path in message 3
		// creates the table again before saving.
		try {
		UserDao.createUserTable();
		} catch(Exception e1) {
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		activateButton = (TextView) findViewById(R.id.act_activation);
		
		serviceText = (TextView) findViewById(R.id.service_text);		
		serviceText.setOnClickListener(new LawSummaryClickListener (ActivationActivity.this));
		
		termsCheckBox = (CheckBox)findViewById(R.id.chk_ServiceTerms);
		// On API level 16 (JELLY_BEAN) and lower, only the left padding is replaced with 35
		// pixels. The other three sides keep their laid-out values.
		if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN)
			termsCheckBox.setPadding(35,
				termsCheckBox.getPaddingTop(),
				termsCheckBox.getPaddingRight(),
				termsCheckBox.getPaddingBottom());
		termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this));
		
		leftButton = (ImageButton) findViewById(R.id.title_btn_left);
		rightButton = (ImageButton) findViewById(R.id.title_btn_right);
		titleText = (TextView) findViewById(R.id.title_center);
		mobileField = (EditText) findViewById(R.id.txt_mobile);
		pwdField = (EditText) findViewById(R.id.txt_pwd);
		snField = (EditText) findViewById(R.id.txt_sn);
		snLayout = (View) findViewById(R.id.layout_sn);
		splitView = (View) findViewById(R.id.view_split);
		fetchCodeText = (TextView) findViewById(R.id.fetchcode);

		fetchCodeText.setOnClickListener(new SendCodeClickListener(this));
		activateButton.setOnClickListener(new ActivateSubmitListener(this));
		
		//用户类型选择
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		trialRadio = (RadioButton) findViewById(R.id.radio0);
		activateRadio = (RadioButton) findViewById(R.id.radio1);
		radioGroup.setOnCheckedChangeListener(new ActivationTypeChangeListener(this));

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		titleText.setText("用户激活");
		// onStart runs on every return to the foreground, so the radio selection and mode are
		// reset from activateMode each time.
		if (activateMode) {
			//切换到激活页面
			activateRadio.setChecked(true);
			applyMode(1);
		} else {
			//切换到试用页面
			trialRadio.setChecked(true);
			applyMode(0);
		}
	}

	/**
	 * Type 0 (trial) hides the serial row and divider, and type 1 (activation) shows them. Any
	 * other value leaves the screen unchanged.
	 */
	final void applyMode(int type) {
		if (type == 0) {
			activated = false;
			activateButton.setText("立即试用");
			activateButton.setBackgroundResource(R.drawable.selector_round_button_trial_select);
			snLayout.setVisibility(View.GONE);
			splitView.setVisibility(View.GONE);
		} else if (type == 1) {
			activated = true;
			activateButton.setText("立即激活");
			activateButton.setBackgroundResource(R.drawable.selector_round_button_activation_select);
			snLayout.setVisibility(View.VISIBLE);
			splitView.setVisibility(View.VISIBLE);
		}
	}

	private ProgressDialog fetchDialog = null;

	final void showFetchDialog() {
		fetching = true;
		// The dialog is indeterminate and cannot be cancelled (last argument false). It stays up
		// until message 3 or 4 dismisses it.
		fetchDialog = ProgressDialog.show(this, null, "请稍候...", true, false);
	}

	final boolean isCodeMatched() {
		String pwd = pwdField.getText().toString();
		// Compares the typed entry exactly against the code stored by message 1, with no trimming
		// and no case folding.
		return this.verifyCode.equals(pwd);
	}

	/**
	 * The handler is created during construction on the main thread, so it is bound to the main
	 * looper. Work posted from the Timer thread or network code therefore runs handleMessage on
	 * the UI thread.
	 */
	final Handler handler = new Handler(this);
	/**
	 * Seconds left before a new code may be requested. It is set to 120 on a successful fetch, and
	 * message 2 displays the current value.
	 */
	int countdown = 0;
	Timer timer = null;
	TimerTask countdownTask = null;

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			// msg.obj must be non-null. An empty reply string means the network call failed.
			String res = msg.obj.toString();
			ApiResult apiResult = ServerHelper.parseResult(res);
			if (res.equals("")) {
				Toast.makeText(activity, "× 联网失败", Toast.LENGTH_SHORT).show();
				fetchCodeText.setText(fetchLabel);
				fetching = false;
			} else if (apiResult != null && !apiResult.getHasError()) {
				this.verifyCode = apiResult.getData();
				Toast.makeText(activity, "√ 获取成功", Toast.LENGTH_SHORT).show();
				// On success, a 120-second countdown starts. ActivationCountdownTask first runs
				// after 1000 ms and then every 1000 ms on the Timer's own thread, so any view
				// update it makes has to go through the handler.
				countdown = 120;
				timer = new Timer();
				countdownTask = new ActivationCountdownTask(this);
				timer.schedule(countdownTask, 1000, 1000);
			} else {
				Toast.makeText(activity, "× 获取验证码失败", Toast.LENGTH_SHORT).show();
				fetchCodeText.setText(fetchLabel);
				fetching = false;
			}
		} else if (msg.what == 2) {
			// A tick shows the remaining seconds, so 57 becomes "57秒后重新获取". At 0 the original
			// label is restored.
			fetchCodeText.setText(countdown + "秒后重新获取");
			if (countdown == 0) {
				fetchCodeText.setText(fetchLabel);
			}
		} else if (msg.what == 3) {
			fetching = false;
			if (fetchDialog != null)
				fetchDialog.dismiss();
			String res = msg.obj.toString();

			if (res == "") {
				
				Toast.makeText(activity, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();

			} else {
				ApiResult apiResult = ServerHelper.parseResult(res);

				if (apiResult.getHasError()) {
					Toast.makeText(activity, 
							apiResult.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					// Activation succeeded. The new user record stores the mobile number as path,
					// rowId 0, the device id as title, the end of the parsed status range as
					// version, and a fixed far-future timestamp. pageCount and author are copied
					// from the current AppState record.
					Range status = ServerHelper.parseStatus(apiResult.getData());
					BookInfo user = new BookInfo();
					user.setPath(mobileField.getText().toString());
					user.setRowId(0);
					user.setSize(1);
					Calendar pvdcal = Calendar.getInstance();
					pvdcal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					pvdcal.set(2099, 1, 1, 0, 0, 0);
					user.setTimestamp(pvdcal.getTime().getTime());
					user.setVersion(status.getEnd());
					user.setPageCount(AppState.currentBook.getPageCount());
					user.setAuthor(AppState.currentBook.getAuthor());
					user.setFlags(0);
					user.setTitle(this.deviceId);
					// The database is closed before the table is recreated and the record saved.
					// If either step throws, pageCount is forced to 0 and the database files are
					// deleted, so the branch below sends the user to DownActivity.
					DbManager.closeDb();
					try {
					UserDao.createUserTable();
					UserDao.saveUser(user);
					} catch(Exception e) {
						user.setPageCount(0);
						DbManager.deleteDbFiles();
					}
					AppState.currentBook = user;	
					Intent intent = null;
					// pageCount 1 goes straight to MainActivity with istrial false. Any other
					// value, including the 0 set after a failed save, goes to DownActivity to
					// fetch data first.
					if (user.getPageCount() == 1) {
						intent = new Intent(activity.getApplicationContext(), MainActivity.class);
						intent.putExtra("istrial", false);
					} else {
						intent = new Intent(activity.getApplicationContext(), DownActivity.class);
					}
					Toast.makeText(activity,"激活成功", Toast.LENGTH_SHORT).show();
					startActivity(intent);
					activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
					activity.finish();
				}
			}
		} else if (msg.what == 4) {
			fetching = false;
			if (fetchDialog != null)
				fetchDialog.dismiss();
			String res = msg.obj.toString();
			if (res == "") {				
				Toast.makeText(activity, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
			} else {
				ApiResult apiResult = ServerHelper.parseResult(res);
				if (apiResult.getHasError()) {
					Toast.makeText(activity, 
							apiResult.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					// Trial succeeded. This record uses rowId 1 and version 0, unlike the
					// activation record's rowId 0, and takes its expiry timestamp from the reply's
					// past-due time.
					BookInfo user = new BookInfo();
					user.setSize(1);
					user.setPath(mobileField.getText().toString());
					user.setRowId(1);
					user.setTimestamp(apiResult.getPastDueTime());
					user.setVersion(0);
					user.setPageCount(AppState.currentBook.getPageCount());
					user.setAuthor(AppState.currentBook.getAuthor());
					user.setFlags(0);
					UserDao.saveUser(user);
					AppState.currentBook = user;	
					Intent intent = null;
					// A trial goes straight to MainActivity with istrial true only when pageCount
					// is 1 and the stored author equals trialSn. Otherwise the data is downloaded
					// first.
					if ((user.getPageCount() == 1)
							&& (user.getAuthor().equals(this.trialSn))) {
						intent = new Intent(activity.getApplicationContext(), MainActivity.class);
						intent.putExtra("istrial", true);
					} else {
						intent = new Intent(activity.getApplicationContext(), DownActivity.class);							}
					Toast.makeText(activity,"申请试用成功", Toast.LENGTH_SHORT).show();
					startActivity(intent);
					activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
					activity.finish();
				}
			}
		}
		// Returning false from a Handler.Callback lets the Handler's own handleMessage run as
		// well. Here that is the default, which does nothing.
		return false;
	}
}
