/*
 * More tab. It lists the menu titles, dropping the last two when the current book's row id is 1,
 * and handles replies that worker threads post through handler. Message 0 carries the server's
 * version code in arg1; it reports a network error, offers the update, or says the app is current.
 * Message 1 carries the unbind reply; on success it clears the stored user and returns to
 * activation.
 */
package com.nordador.emcdex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordador.emcdex.data.UserDao;
import com.nordador.emcdex.util.ApiResult;
import com.nordador.emcdex.util.AppContent;
import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends android.support.v4.app.Fragment implements Handler.Callback {
	private ListView mcList = null;
	/**
	 * Menu titles, filled in onViewCreated. MoreAdapter reads them, and their order decides which
	 * action each click position triggers.
	 */
	List items = null;
	/**
	 * Installed version code. It is set just before an update check and compared with the server's
	 * version in message 0.
	 */
	int currentVersion = 0;
	/**
	 * Built on the thread that creates the fragment, so messages from worker threads reach
	 * handleMessage on that thread.
	 */
	Handler handler = new Handler(this);
	ProgressBar progressBar = null;
	
	/**
	 * Download address written by UpdateCheckRunnable and opened by UpdateConfirmListener.
	 */
	String updateUrl = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedState) {
		View v = inflater.inflate(R.layout.fragment_more, null);
		
		mcList = (ListView) v.findViewById(R.id.mcList);
		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
				
		items = new ArrayList();
		for(String title : AppContent.getMoreTitles())
			items.add(title);
		
		// For row id 1 the last two titles are removed, so the list never offers those click
		// positions.
		if(AppState.currentBook.getRowId() == 1){
			items.remove(items.size() - 1);
			items.remove(items.size() - 1);
		}
		
		View rootView = view.getRootView();
		TextView txtCenter = (TextView)rootView.findViewById(R.id.title_center);
		txtCenter.setText("更　　多");
		ImageButton rightButton = (ImageButton)rootView.findViewById(R.id.title_btn_right);
		rightButton.setVisibility(View.INVISIBLE);
		
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		
		mcList.setAdapter(new MoreAdapter(this));
		mcList.setOnItemClickListener(new MoreItemClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This policy only logs disk and network use on this thread; it does not block that use.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after the fragment has left its activity shows nothing.
		if (getActivity() == null)
			return false;
		if (msg.what == 0) {
			progressBar.setVisibility(View.GONE);
			// An arg1 of 0 counts as a failed check. With a current version of 5, a server version
			// of 6 opens the dialog, while 5 or 4 shows the up-to-date toast.
			if (msg.arg1 == 0) {
				Toast.makeText(getActivity(), "联接网络异常", Toast.LENGTH_SHORT).show();
				} else if (currentVersion < msg.arg1) {
				new AlertDialog.Builder(getActivity())
				.setTitle("检查更新")
				.setMessage("有新版本，需要现在下载吗？")
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new UpdateConfirmListener(this))
				.setNegativeButton("取消", new UpdateCancelListener(this)).create()
				.show();

				} else {
					Toast.makeText(getActivity(), "当前软件已是最新版本", Toast.LENGTH_LONG).show();
					}

		} else if(msg.what == 1){
			progressBar.setVisibility(View.GONE);
			String res = msg.obj.toString();
			if(res.equals("")){
				
				
				Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
			} else {
				ApiResult result = ServerHelper.parseResult(res);
				
				if(result.getHasError())
				{
					Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
				} else {
					// The stored user is reset before returning to activation. The activity is
					// then finished so that back cannot return here.
					UserDao.resetUserInfo();
					
					Toast.makeText(getActivity(), "解绑成功", Toast.LENGTH_LONG).show();
					
					Intent intent = new Intent(getActivity().getApplicationContext(), ActivationActivity.class);
					startActivity(intent);				
					getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
					getActivity().finish();
				}
			}
		}

		return false;
	}
	
}
