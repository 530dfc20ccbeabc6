/*
 * Draws A to Z and "#" as a vertical index strip and turns a touch position into one of those
 * letters. While the finger moves, each change of letter highlights it, passes it to the
 * StringCallback listener and shows it in the hint TextView. On release or cancel, the highlight
 * and hint are cleared. selectedIndex links touch handling to what onDraw paints.
 */
package com.nordador.emcdex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordador.emcdex.R;

/**
 * 自定义View 侧边字母导航索引栏
 */
public class SideBar extends View {
	private StringCallback listener;

	/**
	 * Used only as the text size passed to Paint. Row height comes from the view's height instead.
	 */
	private final int cellHeight = 20;
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	private TextView hintView;

	/**
	 * -1 means no letter is highlighted.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	public final void setHintView(TextView view) {
		hintView = view;
	}

	/**
	 * 重写这个方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		// Integer division, so a 540 px view gives 540 / 27 = 20 px per letter.
		int singleHeight = height / letters.length;// 获取每一个字母的高度
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.GRAY);
			paint.setTypeface(Typeface.DEFAULT);// 字体样式
			paint.setAntiAlias(true);// 是否抗锯齿
			paint.setTextSize(cellHeight);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#ffffff"));
				paint.setFakeBoldText(true);// 设置是否为粗体文字
			}
			// Centers each letter horizontally. yPos is the baseline at the bottom of row i, so
			// with 20 px rows row 0 is at 20 and row 1 at 40.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The selected letter sets white color and bold, so the paint must be reset or those
			// settings would carry over to the next letter.
			paint.reset();// 重置画笔
		}
	}

	/**
	 * 这里我们可以重写onTouchEvent方法，也可以重写dispathTouchEvent方法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldSelectedIndex = selectedIndex;
		StringCallback listener = this.listener;
		// For example, y = 100 in a 540 px view gives 100 / 540 * 27 = 5, which is "F". The int
		// cast truncates toward zero, so a y slightly above the top still gives 0.
		int selectedIndex = (int) (y / getHeight() * letters.length);
		switch (action) {
		// Handles down, move and every other action except up and cancel. A letter is reported
		// only when the index changes and is in range, so dragging within one letter reports it
		// once.
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			if (oldSelectedIndex != selectedIndex &&
					selectedIndex >= 0 && selectedIndex < letters.length) {
				String letter = letters[selectedIndex];
				if (listener != null) {
					listener.onResult(letter);
				}
				if (hintView != null) {
					hintView.setText(letter);
					hintView.setVisibility(View.VISIBLE);
				}
				this.selectedIndex = selectedIndex;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(getResources().getColor(
					R.color.color_transparent));
			this.selectedIndex = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;
		}
		// Returns true for every event, so the view goes on receiving the rest of the gesture.
		return true;
	}

	public final void setListener(StringCallback listener) {
		this.listener = listener;
	}

}
