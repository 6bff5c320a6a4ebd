/*
 * A DialWheel that owns its own StereoModel, draws it and rotates it on drags; callers add
 * listeners through getModel.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

import android.content.Context;
import android.util.AttributeSet;

public class StereoWheel extends DialWheel {
	private final StereoModel model = new StereoModel();

	public StereoWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public StereoModel getModel() {
		return model;
	}
}
