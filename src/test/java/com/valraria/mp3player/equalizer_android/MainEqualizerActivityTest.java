/*
 * Drives the equalizer screen through Robolectric. Before each test it relaunches the activity
 * that the launcher intent names, then acts on it with synthetic touches, clicks and key events.
 * Tests check views, the audio effects read from private fields, shared preferences, logs, toasts
 * and the result handed back. Helpers turn angles into finger positions on a dial's rim and read
 * sliders and saved band levels as int arrays in band order.
 */
package com.valraria.mp3player.equalizer_android;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valraria.mp3player.R;

import java.util.function.IntSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainEqualizerActivityTest {
	/**
	 * Preference keys of the five saved band levels, in slider order, read from the optionsEq file
	 * by saved().
	 */
	private static final String[] BANDS = {"one", "two", "three", "four", "five"};
	private MainEqualizerActivity activity;

	@Before
	public void launch() throws Exception {
		activity = EqualizerStart.launch();
	}

	private void touch(View view, int action, double x, double y) {
		// Down time, event time and meta state are all 0; the views tested use only the action and
		// the position.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Drags the finger round the dial's centre from one angle to another, in degrees. */
	private void turn(int dialId, double from, double to) {
		View dial = activity.findViewById(dialId);
		double cx = dial.getWidth() / 2.0, cy = dial.getHeight() / 2.0;
		// Places the finger on the ellipse of half-width by half-height around the centre. At 0
		// and 90 degrees, the angles used here, DialWheel's atan2 reads back exactly that angle,
		// and 0 to 90 is a clockwise quarter turn.
		touch(dial, ACTION_DOWN, cx + cx * Math.cos(Math.toRadians(from)), cy + cy * Math.sin(Math.toRadians(from)));
		touch(dial, ACTION_MOVE, cx + cx * Math.cos(Math.toRadians(to)), cy + cy * Math.sin(Math.toRadians(to)));
	}

	/** Presses slider_2 a quarter down from its top and returns the progress it took. */
	private int dragSlider2() {
		SeekBar slider = activity.findViewById(R.id.slider_2);
		touch(slider, ACTION_DOWN, slider.getWidth() / 2.0, slider.getHeight() / 4.0);
		// Checks the value within 20 rather than exactly, then returns the actual progress so
		// callers compute from it.
		assertEquals(2250, slider.getProgress(), 20);
		return slider.getProgress();
	}

	/** Gives the activity a device's band level range, -1500 … 1500 (Robolectric's is 0 … 0). */
	private Equalizer deviceRange() {
		// The activity uses these private fields when turning slider progress into band levels;
		// the tests below expect level = progress - 1500.
		ReflectionHelpers.setField(activity, "min_level", -1500);
		ReflectionHelpers.setField(activity, "max_level", 1500);
		return ReflectionHelpers.getField(activity, "eq");
	}

	private int[] sliders() {
		return Stream.of(R.id.slider_1, R.id.slider_2, R.id.slider_3, R.id.slider_4, R.id.slider_5)
				.mapToInt(id -> ((SeekBar) activity.findViewById(id)).getProgress()).toArray();
	}

	private SharedPreferences options() {
		return activity.getSharedPreferences("optionsEq", Context.MODE_PRIVATE);
	}

	private int[] saved() {
		// -1 marks a key that is missing from the file.
		return Stream.of(BANDS).mapToInt(key -> options().getInt(key, -1)).toArray();
	}

	private void assertReturned(int bass) {
		assertTrue(activity.isFinishing());
		assertEquals(2, shadowOf(activity).getResultCode());
		Bundle extras = shadowOf(activity).getResultIntent().getExtras();
		// The extras e1…e5 must hold the default Normal sliders' progress, bass the given value
		// and stereo 1000.
		assertArrayEquals(new int[] {2375, 1875, 1500, 1875, 2375, bass, 1000},
				Stream.of("e1", "e2", "e3", "e4", "e5", "bass", "stereo").mapToInt(extras::getInt).toArray());
	}

	@Test
	public void openScreenAttachesEffectsAndShowsLoadedInterstitial() {
		// A fresh screen shows Normal, and max_level stays 0 under Robolectric. The log shows show
		// called only after the deferred load, which launch() let run by idling the main looper.
		assertEquals("Normal", text(R.id.tvEqTypes));
		assertArrayEquals(new int[] {2375, 1875, 1500, 1875, 2375}, sliders());
		assertTrue(((Equalizer) ReflectionHelpers.getField(activity, "eq")).getEnabled());
		assertEquals(0, (int) ReflectionHelpers.getField(activity, "max_level"));
		assertEquals("interstitial requested,banner requested,show called", ShadowLog.getLogsForTag("Ads").stream()
				.map(log -> log.msg).collect(Collectors.joining(",")));
	}

	@Test
	public void toggleSwitchesEqualizerOffAndOn() {
		Equalizer eq = ReflectionHelpers.getField(activity, "eq");
		// ProjectManagement.check is static and outlives the activity; the second click leaves it
		// at 1 again.
		click(R.id.tgEqualizer);
		assertFalse(eq.getEnabled());
		assertEquals(0, ProjectManagement.check);
		assertEquals("OFF", ShadowToast.getTextOfLatestToast());
		click(R.id.tgEqualizer);
		assertTrue(eq.getEnabled());
		assertEquals(1, ProjectManagement.check);
		assertEquals("ON", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingBarOpensAndClosesPresetList() {
		View list = activity.findViewById(R.id.lnTypes);
		assertEquals(View.GONE, list.getVisibility());
		click(R.id.rlSetting);
		assertEquals(View.VISIBLE, list.getVisibility());
		click(R.id.rlSetting);
		assertEquals(View.GONE, list.getVisibility());
		click(R.id.rlSetting);
		// Clicking the open list itself also closes it.
		click(R.id.lnTypes);
		assertEquals(View.GONE, list.getVisibility());
		click(R.id.rlSetting);
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void draggingOneSliderSetsItsBandAndSavesOptions() {
		Equalizer eq = deviceRange();
		int progress = dragSlider2();
		assertEquals(progress - 1500, eq.getBandLevel((short) 1));
		assertEquals("" + (progress - 1500), text(R.id.tvEqBt2));
		assertEquals("Options", text(R.id.tvEqTypes));
		// Moving a slider by hand switches the title to Options and saves all five levels. The
		// untouched ones are saved as their Normal progress minus 1500: 2375 gives 875, 1875 gives
		// 375 and 1500 gives 0.
		assertArrayEquals(new int[] {875, progress - 1500, 0, 375, 875}, saved());
	}

	@Test
	public void presetMovesSlidersAndBandsAndOptionsRestoresSaved() {
		Equalizer eq = deviceRange();
		dragSlider2();
		int[] custom = sliders(), customSaved = saved();
		click(R.id.rlSetting);
		click(R.id.tvRock);
		// Rock moves the sliders and bands (band 2 is 2625 - 1500 = 1125, label 5 is 1250 - 1500 =
		// -250) and closes the list but leaves the saved custom levels alone; Options then loads
		// them back into the sliders.
		assertArrayEquals(new int[] {1375, 2125, 2625, 2000, 1250}, sliders());
		assertEquals(1125, eq.getBandLevel((short) 2));
		assertEquals("-250", text(R.id.tvEqBt5));
		assertEquals("Rock", text(R.id.tvEqTypes));
		assertEquals(View.GONE, activity.findViewById(R.id.lnTypes).getVisibility());
		assertArrayEquals(customSaved, saved());
		click(R.id.tvOptions);
		assertArrayEquals(custom, sliders());
		assertEquals("Options", text(R.id.tvEqTypes));
	}

	@Test
	public void presetsNeverSaveOptionsAndUnsavedOptionsCentresAll() {
		click(R.id.tvHiphop);
		click(R.id.tvOptions);
		// With nothing saved, Options sets 1500 on every slider, and choosing presets writes
		// nothing.
		assertTrue(options().getAll().isEmpty());
		assertArrayEquals(new int[] {1500, 1500, 1500, 1500, 1500}, sliders());
	}

	@Test
	public void volumeDialSetsArcLabelAndMusicVolume() {
		// A quarter turn on the 100-nick volume dial is 90 × 100 / 270 = 33.3, truncated to 33
		// nicks.
		turn(R.id.clwVolume, 0, 90);
		assertEquals(33, (int) ReflectionHelpers.getField(activity.findViewById(R.id.arcVolume), "progress"));
		assertEquals("Volume : 3", text(R.id.tvVolumeValue));
		assertEquals(3, activity.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** Turns the dial a quarter, 333 of its 1000 nicks, then back to 0: the effect is on only above 0. */
	private void assertDialDrivesEffect(int dialId, AudioEffect effect, IntSupplier strength, int labelId, String label) {
		// On a 1000-nick dial, 90 × 1000 / 270 = 333.3 truncates to 333; turning back gives -333
		// and returns it to 0.
		turn(dialId, 0, 90);
		assertTrue(effect.getEnabled());
		assertEquals(333, strength.getAsInt());
		assertEquals(label + 333, text(labelId));
		turn(dialId, 90, 0);
		assertFalse(effect.getEnabled());
		assertEquals(label + 0, text(labelId));
	}

	@Test
	public void bassDialSetsStrengthAndTurnedBackToZeroDisables() {
		// The effects are read from the activity's private fields by name.
		BassBoost bassBoost = ReflectionHelpers.getField(activity, "bassBoost");
		assertDialDrivesEffect(R.id.clwBass, bassBoost, bassBoost::getRoundedStrength, R.id.tvBassSound, "Bass Sound : ");
	}

	@Test
	public void stereoDialSetsStrengthAndTurnedBackToZeroDisables() {
		Virtualizer virtualizer = ReflectionHelpers.getField(activity, "vt");
		assertDialDrivesEffect(R.id.clwStereo, virtualizer, virtualizer::getRoundedStrength, R.id.tvStereoValue, "Stereo : ");
	}

	@Test
	public void playPressAndReleaseReturnsSettings() {
		// Leaves bass at 333 nicks before the press. The press only swaps the background, and the
		// release finishes with the settings.
		turn(R.id.clwBass, 0, 90);
		View play = activity.findViewById(R.id.play);
		touch(play, ACTION_DOWN, 1, 1);
		assertEquals(R.drawable.ibtn_play1, shadowOf(play.getBackground()).getCreatedFromResId());
		assertFalse(activity.isFinishing());
		touch(play, ACTION_UP, 1, 1);
		assertEquals(R.drawable.ibtn_play2, shadowOf(play.getBackground()).getCreatedFromResId());
		assertReturned(333);
	}

	@Test
	public void backKeyReturnsSettingsOtherKeysDoNotAndDestroyReleasesEffects() {
		// A key other than back leaves the activity running and sets no result.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getResultIntent());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertReturned(1000);
		// After onDestroy, getEnabled on each of the three effects must throw
		// IllegalStateException.
		new Instrumentation().callActivityOnDestroy(activity);
		for (String effect : new String[] {"eq", "bassBoost", "vt"}) {
			assertThrows(IllegalStateException.class, ((AudioEffect) ReflectionHelpers.getField(activity, effect))::getEnabled);
		}
	}

	@Test
	public void setImagePicksLightByFractionAndKeepsItFromNinetyPercent() {
		ImageView image = new ImageView(activity);
		// Calls setImage directly on a detached ImageView; both 25 and 90 out of 100 must give
		// light_3.
		activity.setImage(100, 25, image);
		assertEquals(R.drawable.light_3, shadowOf(image.getDrawable()).getCreatedFromResId());
		activity.setImage(100, 90, image);
		assertEquals(R.drawable.light_3, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
