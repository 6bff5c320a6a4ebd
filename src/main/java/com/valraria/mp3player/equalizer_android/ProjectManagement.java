package com.valraria.mp3player.equalizer_android;

/**
 * State shared across the app's screens.
 */
public class ProjectManagement {
	/** 1 while the equalizer toggle is on, 0 while it is off. The toggle starts on. */
	public static int check = 1;
}
