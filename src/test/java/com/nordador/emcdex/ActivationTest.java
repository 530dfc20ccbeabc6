/*
 * Drives ActivationActivity through its trial and activate form, the code request and the submit
 * checks, reading each outcome from the latest toast. The local StubServer set up in AppTestBase
 * supplies the replies. One test feeds a granted code reply straight into the activity's handler
 * to get past the code check.
 */
package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordador.emcdex.data.DbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4: the activation screen, the verification code and the submit checks. */
public class ActivationTest extends AppTestBase {

	private static ActivationActivity open(boolean activate) {
		return launch(ActivationActivity.class, new Intent().putExtra("isActivate", activate));
	}

	private static String click(View view) {
		// Without the reset, a toast from an earlier step would satisfy waitForToast at once, and
		// the assertion would compare stale text.
		ShadowToast.reset();
		view.performClick();
		return waitForToast();
	}

	private static void type(TextView field, String text) {
		field.setText(text);
	}

	@Test
	public void trialAndActivateRadioSwitchTheForm() {
		// Opened with isActivate false, the form starts in trial mode with the serial-number row
		// hidden.
		ActivationActivity a = open(false);
		assertEquals("立即试用", a.activateButton.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.layout_sn).getVisibility());
		a.activateRadio.performClick();
		assertEquals("立即激活", a.activateButton.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_sn).getVisibility());
		a.trialRadio.performClick();
		assertEquals(View.GONE, a.findViewById(R.id.layout_sn).getVisibility());
		// A separate launch with isActivate true checks that the activated flag follows the extra.
		assertTrue(open(true).activated);
	}

	@Test
	public void termsBoxEnablesTheButtonAndItsLinkOpensTheTerms() {
		ActivationActivity a = open(false);
		a.termsCheckBox.performClick();
		assertTrue(a.activateButton.isEnabled());
		a.termsCheckBox.performClick();
		assertFalse(a.activateButton.isEnabled());
		a.findViewById(R.id.service_text).performClick();
		assertEquals(LawSummaryActivity.class.getName(), waitForStart().getComponent().getClassName());
	}

	@Test
	public void verificationCodeChecksThePhoneAndIsRefusedByTheServer() {
		ActivationActivity a = open(false);
		// An empty number and then a malformed one are rejected before any request, and the link
		// keeps its label.
		assertEquals("请输入手机号码", click(a.fetchCodeText));
		type(a.mobileField, "12345");
		assertEquals("手机号码格式不正确", click(a.fetchCodeText));
		assertEquals("获取验证码", a.fetchCodeText.getText().toString());
		type(a.mobileField, "13800138000");
		// A well-formed number reaches the server; its refusal shows a failure toast and restores
		// the link label.
		assertEquals("× 获取验证码失败", click(a.fetchCodeText));
		assertEquals("获取验证码", a.fetchCodeText.getText().toString());
	}

	@Test
	public void submitChecksInOrderThenTheLicenceServerRefuses() {
		ActivationActivity a = open(false);
		// Each click supplies one more missing input, which checks that the activity tests them in
		// this order: terms, phone, code, then the code's value.
		assertEquals("对不起，您没有同意服务条款！", click(a.activateButton));
		a.termsCheckBox.performClick();
		assertEquals("请输入手机号码", click(a.activateButton));
		type(a.mobileField, "13800138000");
		assertEquals("请输入验证码", click(a.activateButton));
		type(a.pwdField, "1234");
		assertEquals("验证码输入错误", click(a.activateButton));
		// the stand-in never grants a code: the test hands the activity a granted reply itself
		a.lastMobile = "13800138000";
		ShadowToast.reset();
		// Message what 1 carries the JSON reply as a code-request result, so the typed 1234 now
		// matches the granted code.
		a.handler.sendMessage(a.handler.obtainMessage(1, "{\"hasError\":false,\"msg\":\"\",\"data\":\"1234\"}"));
		assertEquals("√ 获取成功", waitForToast());
		type(a.mobileField, "13900139000");
		assertEquals("手机号已被更改", click(a.activateButton));
		type(a.mobileField, "13800138000");
		// With code and number matching, the request reaches the licence server; its refusal text
		// is kept to compare with the activate path.
		String refused = click(a.activateButton);
		assertTrue(refused, refused.contains("拒绝"));
		a.activateRadio.performClick();
		assertEquals("请输入序列号", click(a.activateButton));
		type(a.snField, "SN-0001");
		// Activate mode first asks for a serial, then gets the same refusal; the activity stays
		// open and no mc_user row is marked initialised.
		assertEquals(refused, click(a.activateButton));
		assertFalse(a.isFinishing());
		assertEquals(0, DbManager.queryInt("select count(*) from mc_user where isinit = 1"));
		// Cancels the activity's timer so that it does not keep running after the test.
		a.timer.cancel();
	}

	@Test
	public void trialRequestWithNoServerReplyShowsTheNetworkToast() {
		ActivationActivity a = open(false);
		// Nothing listens on loopback port 1, so the connect fails, get returns "", and the
		// runnable, run here on the test thread, reports the network error. resetApp restores the
		// property before the next test.
		System.setProperty("emcdex.server", "http://127.0.0.1:1");
		new ActivateRunnable(new ActivateSubmitListener(a), "13800138000").run();
		assertEquals("网络异常，请稍后再试", waitForToast());
	}
}
