/*
 * A DialWheel that owns its own BassModel, draws it and rotates it on drags; callers add listeners
 * through getModel.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

import android.content.Context;
import android.util.AttributeSet;

public class BassWheel extends DialWheel {
	private final BassModel model = new BassModel();

	public BassWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BassModel getModel() {
		return model;
	}
}
