/*
 * Volume dial model: a DialModel of 100 nicks whose tell passes each rotation to a
 * VolumeModel.Listener, with itself as sender and the signed nick change.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

/**
 * The volume dial's position, from 0 to 100 nicks.
 */
public class VolumeModel extends DialModel<VolumeModel.Listener> {
	public interface Listener {
		void onDialPositionChanged(VolumeModel sender, int nicksChanged);
	}

	public VolumeModel() {
		super(100);
	}

	@Override
	protected void tell(Listener listener, int nicksChanged) {
		listener.onDialPositionChanged(this, nicksChanged);
	}
}
