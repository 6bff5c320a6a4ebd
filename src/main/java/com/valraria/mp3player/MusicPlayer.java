package com.valraria.mp3player;

import android.media.MediaPlayer;

/**
 * The player of the app: it holds the MediaPlayer whose audio session the equalizer screen's
 * effects attach to.
 */
public class MusicPlayer {
	private static MediaPlayer mediaPlayer;

	public static synchronized int getAudioSessionId() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer.getAudioSessionId();
	}
}
