package com.valraria.mp3player.equalizer_android.CircleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The position of a dial, a nick from 0 to its total, and the listeners told when it moves.
 * VolumeModel, BassModel and StereoModel each give the total and tell their own Listener.
 */
public abstract class DialModel<L> {
	private final int totalNicks;
	private int currentNick;
	private final List<L> listeners = new ArrayList<>();

	protected DialModel(int totalNicks) {
		this.totalNicks = totalNicks;
	}

	public void addListener(L listener) {
		listeners.add(listener);
	}

	public int getCurrentNick() {
		return currentNick;
	}

	public int getTotalNicks() {
		return totalNicks;
	}

	/**
	 * Moves the dial by the given nicks, kept within 0 ... total, and tells each listener how
	 * many nicks it moved.
	 */
	public void rotate(int nicks) {
		int next = Math.max(0, Math.min(totalNicks, currentNick + nicks));
		int moved = next - currentNick;
		if (moved == 0) {
			return;
		}
		currentNick = next;
		for (L listener : listeners) {
			tell(listener, moved);
		}
	}

	protected abstract void tell(L listener, int nicksChanged);
}
