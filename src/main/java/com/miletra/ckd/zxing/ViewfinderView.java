/*
 * Custom view drawn over the camera preview: a frame centred at three quarters of the width and
 * half the height, a mask outside it, and dots for points the decoder reports. The decode thread
 * adds points through addPossibleResultPoint, which locks the list and asks for a redraw. onDraw
 * paints the points and clears the list under the same lock, so each point is painted in only one
 * draw.
 */
package com.miletra.ckd.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.miletra.ckd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框: 框外半透明遮罩, 框线, 以及解码时发现的可能结果点
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint();
	private final List possibleResultPoints = new ArrayList();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		// postInvalidate, not invalidate, because DecodeHandler calls this from its decode thread.
		postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For a 480 by 800 view the frame is 60,200 to 420,600, a centred 360 by 400 box.
		Rect frame = new Rect(width / 8, height / 4, width * 7 / 8, height * 3 / 4);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.viewfinder_mask));
		// Top, left, right and bottom bands cover exactly the area outside the frame with no
		// overlap, so no part of the mask is painted twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4.0F);
		paint.setColor(getResources().getColor(R.color.viewfinder_frame));
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.result_points));
		synchronized (possibleResultPoints) {
			for (int i = 0; i < possibleResultPoints.size(); i++) {
				ResultPoint point = (ResultPoint) possibleResultPoints.get(i);
				canvas.drawCircle(point.getX(), point.getY(), 6.0F, paint);
			}
			possibleResultPoints.clear();
		}
	}
}
