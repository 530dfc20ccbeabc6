/*
 * Submit handler for the activation screen. It checks, in order: no request is in flight, the
 * terms are accepted, a phone number and a code are entered, the code matches, the phone is the
 * one the code was sent to, and the server's time reply has no error and passes
 * ServerHelper.isNearMidnight. Each failed check shows a toast and stops. When all pass, it shows
 * the progress dialog and starts either serial activation or trial registration on a new thread.
 */
package com.nordador.emcdex;

import android.view.View;
import android.widget.Toast;

import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.ServerClient;
import com.nordador.emcdex.util.ServerHelper;

final class ActivateSubmitListener implements View.OnClickListener {
		final ActivationActivity outer;

		ActivateSubmitListener(ActivationActivity a) {
			outer = a;
		}

		@Override
		public void onClick(View v) {
			if (outer.fetching)
				return;

			if(!outer.termsCheckBox.isChecked())
			{
				Toast.makeText(outer.activity, "对不起，您没有同意服务条款！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			String phone = outer.mobileField.getText().toString();
			if (phone.equals("")) {

				Toast.makeText(outer.activity, "请输入手机号码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			
			// 先验证验证码
			String pwd = outer.pwdField.getText().toString();
			if (pwd.equals("")) {

				Toast.makeText(outer.activity, "请输入验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (!outer.isCodeMatched()) {

				Toast.makeText(outer.activity, "验证码输入错误", Toast.LENGTH_SHORT)
						.show();
				
				return;
			}

			// lastMobile is set when a code is requested, so a number edited after that request is
			// rejected here.
			if (!phone.equals(outer.lastMobile)) {
				Toast.makeText(outer.activity, "手机号已被更改", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 再验证系统时间
			String resp = ServerClient.fetchServerTime();

			if (resp.equals("")) {
				Toast.makeText(outer.activity, "网络联接异常", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			ApiResult result = ServerHelper.parseResult(resp);

			if (result.getHasError()) {

				Toast.makeText(outer.activity, "通讯异常，您是否改过系统时间？",
						Toast.LENGTH_SHORT).show();

			} else {
				if (!ServerHelper
						.isNearMidnight(Long.parseLong(result.getData()))) {
					Toast.makeText(outer.activity, "请检查系统时间",
							Toast.LENGTH_SHORT).show();

				} else {

					// activated picks the serial path, which also needs a serial. Otherwise the
					// trial path runs with the phone number only.
					if (outer.activated) {
						String sn = outer.snField.getText().toString();

						// 如果是通过激活按钮进入的激活页面
						if (sn.equals("")) {
							Toast.makeText(outer.activity, "请输入序列号",
									Toast.LENGTH_SHORT).show();
							
						} else {
							outer.showFetchDialog();
							
							outer.deviceId = sn;
							
							new Thread(new ActivateWithSerialRunnable(this,phone,sn)).start();

							
						}

					} else {

						// 如果是通过试用按钮进入的激活页面
						outer.showFetchDialog();

						
						
						new Thread(new ActivateRunnable(this,phone)).start();
					}
				}

			}
		}
	}
