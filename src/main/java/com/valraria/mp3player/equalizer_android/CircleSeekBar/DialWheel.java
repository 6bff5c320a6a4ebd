/*
 * Turns drags into model rotations and draws the model's nick as a line. onTouchEvent takes the
 * finger's angle about the centre and turns the change since the last accounted angle into whole
 * nicks for rotate. onDraw reads getCurrentNick back, so the mark follows the clamped model rather
 * than the finger.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round dial with a mark at its model's nick. Its 270 degrees, from the lower left round to the
 * lower right, span the model's nicks; a drag around the centre turns it.
 */
public abstract class DialWheel extends View {
	private static final float SWEEP = 270;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Angle, in degrees, up to which finger motion has already been turned into nicks; it is reset
	 * on each press.
	 */
	private double lastAngle;

	public DialWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public abstract DialModel<?> getModel();

	private double angleOf(MotionEvent event) {
		return Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double angle = angleOf(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastAngle = angle;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			double turned = angle - lastAngle;
			// Wraps the difference into -180…180, so crossing atan2's jump at ±180 reads as a
			// small turn: going from 170 to -170 gives -340, minus 360 × -1, which is +20.
			turned -= 360 * Math.round(turned / 360);
			DialModel<?> model = getModel();
			int nicks = (int) (turned * model.getTotalNicks() / SWEEP);
			if (nicks != 0) {
				model.rotate(nicks);
				// Advances only by the nicks applied and keeps the truncated remainder for the
				// next move: with 1000 nicks, 10° gives 37 nicks, which use up 9.99° and leave
				// 0.01°.
				lastAngle += nicks * SWEEP / model.getTotalNicks();
				invalidate();
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		DialModel<?> model = getModel();
		double mark = Math.toRadians(135 + SWEEP * model.getCurrentNick() / model.getTotalNicks());
		paint.setColor(Color.rgb(0xff, 0x98, 0x00));
		canvas.drawLine(cx + (float) Math.cos(mark) * r * 0.4f, cy + (float) Math.sin(mark) * r * 0.4f,
				cx + (float) Math.cos(mark) * r * 0.9f, cy + (float) Math.sin(mark) * r * 0.9f, paint);
	}
}
