/*
 * Trial home screen. It inflates the trial layout and sets the shared title bar to the app name
 * with both side buttons hidden. It shows the day count that ServerHelper.dayOffset computes from
 * the current book's timestamp, and wires the activate button to ActivateClickListener.
 */
package com.nordador.emcdex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.ServerHelper;

public class HomeFragment2 extends android.support.v4.app.Fragment{
	View rootView = null;
	TextView dayRemainView = null;
	
	View leftButton,rightButton = null;
	TextView titleView = null;
	
	View activateButton = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedState) {
		View v = inflater.inflate(R.layout.fragment_home_trial, null);		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Views are looked up from the root view because the title bar can lie outside this
		// fragment's own layout.
		rootView = view.getRootView();
		leftButton = rootView.findViewById(R.id.title_btn_left);
		rightButton = rootView.findViewById(R.id.title_btn_right);
		titleView = (TextView)rootView.findViewById(R.id.title_center);
		titleView.setText("MCDEX");
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		
		dayRemainView = (TextView)rootView.findViewById(R.id.day_remain);
		double offset = ServerHelper.dayOffset(AppState.currentBook.getTimestamp());
		// The day count is truncated to an int and padded to two digits: 7.8 shows as 07 and 12.3
		// shows as 12.
		dayRemainView.setText(offset < 10 ? ("0" + (int)offset) : (""+(int)offset));
		
		activateButton = rootView.findViewById(R.id.btn_activate);
		activateButton.setOnClickListener(new ActivateClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
