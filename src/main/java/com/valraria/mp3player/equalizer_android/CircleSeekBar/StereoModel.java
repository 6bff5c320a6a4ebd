/*
 * Stereo dial model: a DialModel of 1000 nicks whose tell passes each rotation to a
 * StereoModel.Listener, with itself as sender and the signed nick change.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

/**
 * The stereo dial's position, from 0 to 1000 nicks.
 */
public class StereoModel extends DialModel<StereoModel.Listener> {
	public interface Listener {
		void onDialPositionChanged(StereoModel sender, int nicksChanged);
	}

	public StereoModel() {
		super(1000);
	}

	@Override
	protected void tell(Listener listener, int nicksChanged) {
		listener.onDialPositionChanged(this, nicksChanged);
	}
}
