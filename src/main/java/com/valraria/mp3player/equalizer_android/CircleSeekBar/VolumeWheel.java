/*
 * A DialWheel that owns its own VolumeModel, draws it and rotates it on drags; callers add
 * listeners through getModel.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

import android.content.Context;
import android.util.AttributeSet;

public class VolumeWheel extends DialWheel {
	private final VolumeModel model = new VolumeModel();

	public VolumeWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public VolumeModel getModel() {
		return model;
	}
}
