/*
 * Stand-in for the RotateLoading spinner view, which no registry here serves: once started, it
 * draws an arc that moves on at each redraw.
 */
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean started;
	private int angle;

	public RotateLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	public void start() {
		started = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (started) {
			canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
			angle = (angle + 10) % 360;
			invalidate();
		}
	}
}
