/*
 * Draws a gauge as two stroked arcs on one oval, each starting at 135 degrees (lower left) and
 * running clockwise: a light grey track of 270 degrees, then a blue arc over it sweeping
 * progress/100 of that. setProgress stores the value and invalidates, so the next onDraw uses it.
 */
package com.valraria.mp3player.equalizer_android.ArcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc of 270 degrees, filled in proportion to its progress out of 100.
 */
public class ArcProgress extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insets the oval by half the stroke width so the stroke's outer edge stays inside the
		// view bounds.
		float inset = paint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 135, 270, false, paint);
		paint.setColor(Color.rgb(0x21, 0x96, 0xf3));
		canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
	}
}
