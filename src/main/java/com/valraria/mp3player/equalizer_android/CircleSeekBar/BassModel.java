/*
 * Bass dial model: a DialModel of 1000 nicks whose tell passes each rotation to a
 * BassModel.Listener, with itself as sender and the signed nick change.
 */
package com.valraria.mp3player.equalizer_android.CircleSeekBar;

/**
 * The bass dial's position, from 0 to 1000 nicks.
 */
public class BassModel extends DialModel<BassModel.Listener> {
	public interface Listener {
		void onDialPositionChanged(BassModel sender, int nicksChanged);
	}

	public BassModel() {
		super(1000);
	}

	@Override
	protected void tell(Listener listener, int nicksChanged) {
		listener.onDialPositionChanged(this, nicksChanged);
	}
}
