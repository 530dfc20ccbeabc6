/*
 * Click handler for the More list that maps each row position to an action. Positions 0 to 5 and 7
 * open screens, 6 opens the app's store page, 8 runs an update check and 9 asks to confirm an
 * unbind. The positions follow the order of the fragment's items list.
 */
package com.nordador.emcdex;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordador.emcdex.util.AppContent;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreFragment outer;

	MoreItemClickListener(MoreFragment moreFragment) {
		outer = moreFragment;
	}

	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {
		if (position == 0) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					EditAndCheckActivity.class);
			outer.startActivity(intent);

		} else if (position == 1) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					IntroductionActivity.class);
			outer.startActivity(intent);
		} else if (position == 2) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					EditSummaryActivity.class);
			outer.startActivity(intent);
		} else if (position == 3) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					LawSummaryActivity.class);
			outer.startActivity(intent);
		} else if (position == 4) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					FavActivity.class);
			outer.startActivity(intent);
		} else if (position == 5) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					FeedBackActivity.class);
			outer.startActivity(intent);
		} else if (position == 6) {
			// The store link uses the market scheme with this package name. If no app can handle
			// it, startActivity throws and a toast is shown instead.
			try {
				// 取得应用程序包路径
				Uri uri = Uri.parse("market://details?id=" + outer.getActivity().getPackageName());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// NEW_TASK lets the store open in its own task.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				outer.startActivity(it);
			} catch (Exception e) {
				Toast.makeText(outer.getActivity(),
						"无法打开，或许没有安装应用市场哦！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (position == 7) {
			Intent intent = new Intent(outer.getActivity().getApplicationContext(),
					AboutActivity.class);
			outer.startActivity(intent);
		} else if (position == 8) {
			// The installed version is stored before the check so handleMessage can compare it
			// with the server's. The progress bar stays visible until message 0 arrives.
			outer.currentVersion = AppContent
					.getVersionCode(outer.getActivity());
			outer.progressBar.setVisibility(View.VISIBLE);
			new Thread(new UpdateCheckRunnable(this)).start();
		} else if (position == 9) {
			// The unbind request starts only after the dialog is confirmed.
			new AlertDialog.Builder(outer.getActivity())
			.setTitle("解除绑定")
			.setMessage("解绑后将需要重新激活，确定吗？")
			.setIcon(R.drawable.ic_launcher)
			.setPositiveButton("确定", new UnbindConfirmListener(this))
			.setNegativeButton("取消", new CancelClickListener(this)).create()
			.show();
			
		}
	}
}
