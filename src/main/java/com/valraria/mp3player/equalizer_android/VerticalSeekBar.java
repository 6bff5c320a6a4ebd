/*
 * Reuses SeekBar's horizontal layout and drawing by swapping width and height when it is measured
 * and sized, and by rotating the canvas. Its own touch handling maps the finger's height straight
 * to progress.
 */
package com.valraria.mp3player.equalizer_android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched upright: 0 at the bottom, max at the top.
 */
public class VerticalSeekBar extends SeekBar {
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Gives the superclass swapped sizes, so it lays its track out along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// Swaps the superclass's measured result back, so the view takes up the upright size.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		// Rotating by -90 and then shifting by -height sends the horizontal drawing's start to the
		// bottom edge and its end to the top.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	/**
	 * Sets the progress, which tells the OnSeekBarChangeListener, and moves the thumb there.
	 */
	public void setProgressAndThumb(int progress) {
		setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Inverts the touch height into progress: with max 100, a touch a quarter of the
				// way down gives 100 - 25 = 75. Down, move and up all set it, so a tap alone is
				// enough.
				setProgressAndThumb(getMax() - (int) (getMax() * event.getY() / getHeight()));
				break;
		}
		return true;
	}
}
