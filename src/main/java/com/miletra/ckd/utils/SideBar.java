/*
 * Vertical A to Z index strip built on ListView. getCount reports 26, onDraw paints each letter
 * centred in an equal band and greys the selected band, and dispatchTouchEvent maps the touch's y
 * position to a band. On finger down or move, the listener gets the letter and coordinates only
 * when the band changes. Lifting the finger keeps the last band selected and calls onFinished.
 */
package com.miletra.ckd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.LocationListener;

/**
 * List View Quick Search SideBar
 * 
 */
public class SideBar extends ListView {

	LocationListener listener;

	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };

	int selectedIndex = -1;

	boolean active = false;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(LocationListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return letters.length;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Runs the ListView's own touch handling instead of dispatching, so child views never
		// receive touches and every event returns true.
		super.onTouchEvent(event);

		int listSelected = (int) event.getY();
		// 获取此时触摸点的纵坐标位置
		float y = event.getY();
		// 获取此时触摸点的横坐标位置
		float x = event.getX();
		// Band height uses integer division. A measured height of 520 gives 20 px bands, so y 45
		// maps to index 2 (C), and y 600 gives 30, clamped to 25 (Z). The view must measure at
		// least 26 px, or the band height is 0 and the division throws ArithmeticException.
		int currentIndex = listSelected / (getMeasuredHeight() / letters.length);

		if (currentIndex >= letters.length) {
			currentIndex = letters.length - 1;
		} else if (currentIndex < 0) {
			currentIndex = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (selectedIndex != currentIndex && listener != null) {
				if (currentIndex >= 0 && currentIndex < letters.length) {
					listener.onPointUpdate(letters[currentIndex], y, x);
					this.selectedIndex = currentIndex;
					invalidate();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The letter under the lifted finger stays selected, so a later touch down in the same
			// band sends no onPointUpdate.
			this.selectedIndex = currentIndex;
			listener.onFinished();
			invalidate();
		}

		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		Paint textPaint = new Paint();
		super.onDraw(canvas);
		int h = this.getHeight();
		int w = this.getWidth();
		int singleHeight = h / letters.length;// 获取每一个字母的高度
		for (int i = 0; i < letters.length; i++) {
			if (i == selectedIndex) {
				// 选中时字母背景
				int y = i * singleHeight + singleHeight / 4;
				textPaint.setColor(Color.GRAY);
				textPaint.setFakeBoldText(true);
				textPaint.setStyle(Paint.Style.FILL);
				Rect rect = new Rect(0, y, this.getWidth(), y + singleHeight);
				canvas.drawRect(rect, textPaint);
			}
			// 设置字体画笔
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(20);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setAntiAlias(true);
			// 设置每个字母所在位置(使其处于中间)
			float xPos = w / 2 - textPaint.measureText(letters[i]) / 2;
			canvas.drawText(letters[i], xPos, singleHeight * i + singleHeight,
					textPaint);
			// Clears the colour, fake bold and fill set for the selected letter so they do not
			// carry over to the next letter.
			textPaint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
