/*
 * Send-code button handler for the activation screen. It ignores clicks while a request runs or a
 * countdown is active, then checks that a phone number is present and correctly formatted. It
 * remembers the number in lastMobile for the submit check and starts SendCodeRunnable.
 */
package com.nordador.emcdex;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

final class SendCodeClickListener implements View.OnClickListener {
		final ActivationActivity outer;

		SendCodeClickListener(ActivationActivity a) {
			outer = a;
		}

		@Override
		public void onClick(View v) {

			if (outer.fetching || outer.countdown > 0)
				return;

			final String phone = outer.mobileField.getText().toString();
			outer.fetchCodeText.setText("获取中...");

			if (phone == null || phone.equals("")) {

				Toast.makeText(outer.activity, "请输入手机号码", Toast.LENGTH_SHORT)
						.show();
				outer.fetchCodeText.setText(outer.fetchLabel);

			} else {

				// lastMobile is set before the format check, so even a rejected number becomes the
				// one the submit listener compares against.
				outer.lastMobile = phone;

				String mobile = outer.lastMobile;
				// 第1位 必须为1
				// 第2位 可能是3/4/5/8
				// 其后9位取值是0-9
				String regex = "^[1][3,4,5,8][0-9]{9}$";
				Pattern pattern = Pattern.compile(regex);
				if (!pattern.matcher(mobile).matches()) {
					// 手机号码格式不正确
					Toast.makeText(outer.activity, "手机号码格式不正确",
							Toast.LENGTH_SHORT).show();
					outer.fetchCodeText.setText(outer.fetchLabel);
					return;
				}

				new Thread(new SendCodeRunnable(this,phone)).start();
			}
		}
	}
