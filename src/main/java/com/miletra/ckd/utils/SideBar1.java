/*
 * Same A to Z index strip as SideBar, built on a plain View. It handles touches in onTouchEvent
 * and reports to a LocationCallback. onDraw splits the height into 26 equal bands, centres each
 * letter and greys the selected band. Touch y is mapped to a band, the listener is told only when
 * the band changes, and lifting the finger keeps the last band selected and calls onFinished.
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
import android.view.View;

import unnamed.LocationCallback;

public class SideBar1 extends View {

	LocationCallback listener;

	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };

	int selectedIndex = -1;

	boolean active = false;

	public SideBar1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		Paint textPaint = new Paint();
		super.onDraw(canvas);
		int h = this.getHeight();
		int w = this.getWidth();
		// Integer division: a height of 260 gives 10 px bands, putting A's baseline at 10 and Z's
		// at 260. Any leftover pixels below the last band stay empty.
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
			textPaint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		int listSelected = (int) event.getY();
		// 获取此时触摸点的纵坐标位置
		float y = event.getY();
		// 获取此时触摸点的横坐标位置
		float x = event.getX();
		// With a measured height of 390, bands are 15 px, so y 100 gives index 6 (G), and y 400
		// gives 26, clamped to 25 (Z).
		int currentIndex = listSelected / (getMeasuredHeight() / letters.length);

		if (currentIndex >= letters.length) {
			currentIndex = letters.length - 1;
		} else if (currentIndex < 0) {
			currentIndex = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			// A null listener means no update, and selectedIndex does not change while the finger
			// moves.
			if (selectedIndex != currentIndex && listener != null) {
				if (currentIndex >= 0 && currentIndex < letters.length) {
					listener.onPointUpdate(letters[currentIndex], y, x);
					this.selectedIndex = currentIndex;
					invalidate();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Keeps the band under the lifted finger highlighted until the next change.
			this.selectedIndex = currentIndex;
			listener.onFinished();
			invalidate();
		}

		return true;
	}
}
