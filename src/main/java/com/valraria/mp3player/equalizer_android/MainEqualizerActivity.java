/*
 * Shows an equalizer screen that drives Equalizer, BassBoost and Virtualizer effects on the
 * MusicPlayer audio session, and also sets the music stream volume. onCreate builds the effects,
 * reads the band level range, and wires up five vertical sliders, three dials, a preset list, a
 * power toggle and a play button. Slider progress is scaled as a share of 3000, with 1500 as the
 * flat point. Presets in onClick pass offsets from that point to updateTypes, and when the user
 * edits a single slider, all five positions are saved as the custom preset through setOptions.
 * Leaving through the play button or the back key returns code 2 with the slider positions, bass
 * and stereo as extras.
 */
package com.valraria.mp3player.equalizer_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valraria.mp3player.MusicPlayer;
import com.valraria.mp3player.R;
import com.valraria.mp3player.equalizer_android.ArcProgress.ArcProgress;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.BassModel;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.BassWheel;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.StereoModel;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.StereoWheel;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.VolumeModel;
import com.valraria.mp3player.equalizer_android.CircleSeekBar.VolumeWheel;

/**
 * Acts as the listener for all three dial models and as the click listener for every preset label,
 * which onClick tells apart by view id.
 */
public class MainEqualizerActivity extends Activity implements VolumeModel.Listener,BassModel.Listener,StereoModel.Listener,View.OnClickListener{
	private VerticalSeekBar verBarEqualizer1,verBarEqualizer2,verBarEqualizer3,verBarEqualizer4,verBarEqualizer5;
	private TextView tvDance,tvHiphop,tvKim,tvLatin,tvNormal,tvOld,tvOptions,tvPop,tvPlane,tvRock;
	private TextView tvEqTypes;
	private Button btnPlay;
	private RelativeLayout rlChoseTypes;
	private LinearLayout lnTypes;
	/**
	 * Scratch value shared by the three dial callbacks; each one overwrites it with its own dial
	 * position before using it, and because it is static it is shared across instances.
	 */
	private static int p;
	/**
	 * Only the settings bar toggle sets this; a preset tap or a tap on the list hides the list
	 * without updating it.
	 */
	public boolean isVisible=false;
	/**
	 * False while updateTypes moves the sliders, so those moves are not saved as the custom
	 * preset.
	 */
	boolean isUpdate = true;
	/**
	 * Last seen slider positions on the progress scale. The defaults are the Normal preset offsets
	 * 875, 375, 0, 375, 875, each plus 1500. Each slider listener compares against these to tell a
	 * lone user edit from a preset, then refreshes all five. They are also the e1 to e5 result
	 * extras.
	 */
	int p1=2375,p2=1875,p3=1500,p4=1875,p5 =2375;
	/**
	 * Last dial strengths, sent back as the bass and stereo extras; 1000 is reported if the dial
	 * never moves.
	 */
	int bass=1000;
	int stereo=1000;
	private ToggleButton toggleButton;
	private Virtualizer vt;
	private BassBoost bassBoost;
	/**
	 * Band level bounds, replaced in onCreate by getBandLevelRange; the defaults hold only until
	 * then.
	 */
	private int min_level = 0;
	private int max_level = 100;
	private Equalizer eq = null;
	public boolean isChecked=true;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	InterstitialAd mInterstitialAd;

	/**
	 * Shows the full screen ad only if it has finished loading; it is called from onAdLoaded, so
	 * in practice the ad appears as soon as it arrives.
	 */
	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_main);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial_full_screen));
		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequestInterstitial);

		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showInterstitial();
			}
		});
		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		// The equalizer is bound to the player's audio session with priority 0, so it shapes what
		// MusicPlayer plays. It is enabled at once, matching the toggle, which starts checked.
		eq=new Equalizer(0,MusicPlayer.getAudioSessionId());
		eq.setEnabled(true);
		// The custom preset is kept in the optionsEq preferences under the keys one to five, as
		// offsets from 1500.
		pref = getApplicationContext().getSharedPreferences("optionsEq", Context.MODE_PRIVATE);
       editor=pref.edit();
		toggleButton=(ToggleButton) findViewById(R.id.tgEqualizer);
		toggleButton.setChecked(true);
		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle state is mirrored into ProjectManagement.check, as 1 for on and 0 for
				// off.
				isChecked=toggleButton.isChecked();
				eq.setEnabled(toggleButton.isChecked());
				if(isChecked)
				{
					ProjectManagement.check=1;
					Toast.makeText(getApplicationContext(), "ON", Toast.LENGTH_LONG).show();
				}
				else
				{
					ProjectManagement.check=0;
					Toast.makeText(getApplicationContext(), "OFF", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Bass boost and virtualizer share the same session; they stay in their default state
		// until a dial moves.
		bassBoost = new BassBoost(0,MusicPlayer.getAudioSessionId());
		vt= new Virtualizer(0,MusicPlayer.getAudioSessionId());
		if (eq != null) {
			eq.setEnabled(true);
			// band level range: min and max
			short[] r = eq.getBandLevelRange();
			min_level = r[0];
			max_level = r[1];
		}
		// The stereo dial is checked for null, so the layout may omit it; the bass and volume
		// dials are used without a check.
		StereoWheel clwStereo=(StereoWheel) findViewById(R.id.clwStereo);
		if(clwStereo != null)
			clwStereo.getModel().addListener(this);
		VolumeWheel clwVolume=(VolumeWheel)findViewById(R.id.clwVolume);
		BassWheel clwBass=(BassWheel)findViewById(R.id.clwBass);
		clwBass.getModel().addListener(this);
		clwVolume.getModel().addListener(this);

		tvEqTypes = (TextView) findViewById(R.id.tvEqTypes);
		lnTypes=(LinearLayout) findViewById(R.id.lnTypes);
		lnTypes.setVisibility(View.GONE);
		rlChoseTypes=(RelativeLayout) findViewById(R.id.rlSetting);
		rlChoseTypes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens or closes the preset list, by whether it shows now, since a preset or a tap
				// on the list also closes it. isVisible records what this bar last set.
				if(lnTypes.getVisibility() != View.VISIBLE)
				{
					lnTypes.setVisibility(View.VISIBLE);
					isVisible=true;
				}
				else
				{
					lnTypes.setVisibility(View.GONE);
					isVisible=false;
				}
			}
		});
		// Tapping the list itself, rather than a preset label, just hides it.
		lnTypes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lnTypes.setVisibility(View.GONE);
			}
		});
		// Slider 1 drives band 0; sliders 2 to 5 repeat the same logic for bands 1 to 4.
		verBarEqualizer1=(VerticalSeekBar) findViewById(R.id.slider_1);
		verBarEqualizer1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int prog = verBarEqualizer1.getProgress();
				// Maps progress linearly onto the band range, multiplying before dividing to keep
				// precision. For a range of -1500 to 1500, progress 2375 gives -1500 +
				// 3000*2375/3000 = 875.
				int new_level = (min_level + (((max_level - min_level) * prog) / 3000));
				eq.setBandLevel((short) 0, (short) new_level);
				// Treated as a user edit only when isUpdate is set and this slider is the only one
				// that differs from the snapshot. In that case all five positions are saved as the
				// custom preset, and the label shows the custom preset's name.
				if(isUpdate && p1!=verBarEqualizer1.getProgress() && p2==verBarEqualizer2.getProgress() && p3==verBarEqualizer3.getProgress() && p4==verBarEqualizer4.getProgress() && p5==verBarEqualizer5.getProgress())
				{
					Log.e("Log", p2+" "+verBarEqualizer2.getProgress());
					setOptions();
					tvEqTypes.setText(tvOptions.getText());
				}
				// The snapshot is refreshed after the test on every change, so the next callback
				// compares against the current positions.
				p1 = verBarEqualizer1.getProgress();
				p2 = verBarEqualizer2.getProgress();
				p3 = verBarEqualizer3.getProgress();
				p4 = verBarEqualizer4.getProgress();
				p5=verBarEqualizer5.getProgress();
				TextView tv = (TextView) findViewById(R.id.tvEqBt1);
				// Shows the offset from the flat point, so progress 2375 reads as 875.
				tv.setText("" + (p1-1500));
			}
		});
		verBarEqualizer2=(VerticalSeekBar) findViewById(R.id.slider_2);
		verBarEqualizer2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int prog = verBarEqualizer2.getProgress();
				int new_level = (min_level + (((max_level - min_level) * prog) / 3000));
				Log.e("NEW2", ""+new_level);
				eq.setBandLevel((short) 1, (short) new_level);
				// Same test as slider 1, except that here only slider 2 may differ.
				if(isUpdate && p1==verBarEqualizer1.getProgress() && p2!=verBarEqualizer2.getProgress() && p3==verBarEqualizer3.getProgress() && p4==verBarEqualizer4.getProgress() && p5==verBarEqualizer5.getProgress())
				{
					setOptions();
					tvEqTypes.setText(tvOptions.getText());
				}
				p1 = verBarEqualizer1.getProgress();
				p2 = verBarEqualizer2.getProgress();
				p3 = verBarEqualizer3.getProgress();
				p4 = verBarEqualizer4.getProgress();
				p5=verBarEqualizer5.getProgress();
				TextView tv = (TextView) findViewById(R.id.tvEqBt2);
				tv.setText("" + (p2-1500));
			}
		});
		verBarEqualizer3=(VerticalSeekBar) findViewById(R.id.slider_3);
		verBarEqualizer3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int prog = verBarEqualizer3.getProgress();
				int new_level = (min_level + (((max_level - min_level) * prog) / 3000));
				eq.setBandLevel((short) 2, (short) new_level);
				if(isUpdate && p1==verBarEqualizer1.getProgress() && p2==verBarEqualizer2.getProgress() && p3!=verBarEqualizer3.getProgress() && p4==verBarEqualizer4.getProgress() && p5==verBarEqualizer5.getProgress())
				{
					setOptions();
					tvEqTypes.setText(tvOptions.getText());
				}
				p1 = verBarEqualizer1.getProgress();
				p2 = verBarEqualizer2.getProgress();
				p3 = verBarEqualizer3.getProgress();
				p4 = verBarEqualizer4.getProgress();
				p5=verBarEqualizer5.getProgress();
				TextView tv = (TextView) findViewById(R.id.tvEqBt3);
				tv.setText("" + (p3-1500));
			}
		});
		verBarEqualizer4=(VerticalSeekBar) findViewById(R.id.slider_4);
		verBarEqualizer4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int prog = verBarEqualizer4.getProgress();
				int new_level = (min_level + (((max_level - min_level) * prog) / 3000));
				eq.setBandLevel((short) 3, (short) new_level);
				if(isUpdate && p1==verBarEqualizer1.getProgress() && p2==verBarEqualizer2.getProgress() && p3==verBarEqualizer3.getProgress() && p4!=verBarEqualizer4.getProgress() && p5==verBarEqualizer5.getProgress())
				{
					setOptions();
					tvEqTypes.setText(tvOptions.getText());
				}
				p1 = verBarEqualizer1.getProgress();
				p2 = verBarEqualizer2.getProgress();
				p3 = verBarEqualizer3.getProgress();
				p4 = verBarEqualizer4.getProgress();
				p5=verBarEqualizer5.getProgress();
				TextView tv = (TextView) findViewById(R.id.tvEqBt4);
				tv.setText("" + (p4-1500));
			}
		});
		verBarEqualizer5=(VerticalSeekBar) findViewById(R.id.slider_5);
		verBarEqualizer5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int prog = verBarEqualizer5.getProgress();
				int new_level = (min_level + (((max_level - min_level) * prog) / 3000));
				eq.setBandLevel((short) 4, (short) new_level);
				if(isUpdate && p1==verBarEqualizer1.getProgress() && p2==verBarEqualizer2.getProgress() && p3==verBarEqualizer3.getProgress() && p4==verBarEqualizer4.getProgress() && p5!=verBarEqualizer5.getProgress())
				{
					setOptions();
					tvEqTypes.setText(tvOptions.getText());
				}
				p1 = verBarEqualizer1.getProgress();
				p2 = verBarEqualizer2.getProgress();
				p3 = verBarEqualizer3.getProgress();
				p4 = verBarEqualizer4.getProgress();
				p5 = verBarEqualizer5.getProgress();
				TextView tv = (TextView) findViewById(R.id.tvEqBt5);
				tv.setText("" + (p5-1500));
			}
		});
		btnPlay=(Button) findViewById(R.id.play);
		// Handles the raw touch so the button art swaps on press and release. Returning true
		// consumes the touch, so no click handler runs.
		btnPlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						btnPlay.setBackgroundResource(R.drawable.ibtn_play1);
						break;
					case MotionEvent.ACTION_UP:
						btnPlay.setBackgroundResource(R.drawable.ibtn_play2);
						// On release, the screen returns code 2 with the raw snapshot positions
						// (not offsets) plus bass and stereo, then closes; the back key sends the
						// same result.
						Intent intent=getIntent();
						intent.putExtra("e1",p1);
						intent.putExtra("e2", p2);
						intent.putExtra("e3", p3);
						intent.putExtra("e4", p4);
						intent.putExtra("e5", p5);
						intent.putExtra("bass", bass);
						intent.putExtra("stereo", stereo);
						setResult(2, intent);
						finish();
						break;

				}
				return true;
			}
		});
		// Every preset label routes to this activity's onClick.
		tvDance=(TextView) findViewById(R.id.tvDance);
		tvDance.setOnClickListener(this);
		tvHiphop=(TextView) findViewById(R.id.tvHiphop);
		tvHiphop.setOnClickListener(this);
		tvKim=(TextView) findViewById(R.id.tvKim);
		tvKim.setOnClickListener(this);
		tvLatin=(TextView) findViewById(R.id.tvLatin);
		tvLatin.setOnClickListener(this);
		tvNormal=(TextView) findViewById(R.id.tvNormal);
		tvNormal.setOnClickListener(this);
		tvOld=(TextView) findViewById(R.id.tvOld);
		tvOld.setOnClickListener(this);
		tvOptions=(TextView) findViewById(R.id.tvOptions);
		tvOptions.setOnClickListener(this);
		tvPop=(TextView) findViewById(R.id.tvPop);
		tvPop.setOnClickListener(this);
		tvPlane=(TextView) findViewById(R.id.tvPlane);
		tvPlane.setOnClickListener(this);
		tvRock=(TextView) findViewById(R.id.tvRock);
		tvRock.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the three effects that onCreate attached, so each visit frees its native handles.
		eq.release();
		bassBoost.release();
		vt.release();
		super.onDestroy();
	}

	@Override
	public void onDialPositionChanged(VolumeModel sender,int nicksChanged) {
		// The arc mirrors the dial position, and the music stream gets a tenth of it: position 150
		// sets volume 15 and shows "Volume : 15". Flag 0 means no system volume panel appears.
		ArcProgress arcVolume = (ArcProgress) findViewById(R.id.arcVolume);
		arcVolume.setProgress(sender.getCurrentNick());
		TextView tvVolumeValue=(TextView) findViewById(R.id.tvVolumeValue);
		p = sender.getCurrentNick();
		tvVolumeValue.setText("Volume : " + (p / 10));
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, p / 10, 0);
		}
	}

	/**
	 * Picks one of ten light images by which tenth of max p falls in. For max 100, p 25 is below
	 * 30, so light_3 shows. A p of zero gets light_0, and a p at or above nine tenths of max
	 * leaves the current image unchanged.
	 */
	public void setImage(int max, int p, ImageView iv) {
		if (p == 0)
			iv.setImageResource(R.drawable.light_0);
		else if (p < max / 10)
			iv.setImageResource(R.drawable.light_1);
		else if (p < max * 2 / 10)
			iv.setImageResource(R.drawable.light_2);
		else if (p < max * 3 / 10)
			iv.setImageResource(R.drawable.light_3);
		else if (p < max * 4 / 10)
			iv.setImageResource(R.drawable.light_4);
		else if (p < max * 5 / 10)
			iv.setImageResource(R.drawable.light_5);
		else if (p < max * 6 / 10)
			iv.setImageResource(R.drawable.light_6);
		else if (p < max * 7 / 10)
			iv.setImageResource(R.drawable.light_7);
		else if (p < max * 8 / 10)
			iv.setImageResource(R.drawable.light_8);
		else if (p < max * 9 / 10)
			iv.setImageResource(R.drawable.light_9);

	}

	@Override
	public void onDialPositionChanged(BassModel sender, int nicksChanged) {
		// The dial position is used directly as the strength, which the BassBoost API takes in the
		// range 0 to 1000. The effect is turned off at zero, so a dial at zero bypasses it.
		p = sender.getCurrentNick();
		bassBoost.setEnabled(p > 0);
		bassBoost.setStrength((short) p);
		TextView tvBassValue=(TextView) findViewById(R.id.tvBassSound);
		tvBassValue.setText("Bass Sound : "+ p);
		bass=p;
	}

	@Override
	public void onDialPositionChanged(StereoModel sender, int nicksChanged) {
		// Same as the bass dial, applied to the virtualizer.
		p = sender.getCurrentNick();
		vt.setEnabled(p > 0);
		vt.setStrength((short) p);
		TextView tvStereoValue=(TextView) findViewById(R.id.tvStereoValue);
		tvStereoValue.setText("Stereo : "+ p );	
		stereo=p;
	}
	@Override
	public void onClick(View v) {
		// Each preset passes five offsets from the flat point, shows its own name and hides the
		// list. Rock, Pop and Kim use one set of values, and Old and Plane use another.
		switch (v.getId()) {
		case R.id.tvNormal:
			// Offset 875 becomes slider progress 2375 in updateTypes.
			updateTypes(875, 375, 0, 375, 875);
			tvEqTypes.setText(tvNormal.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvHiphop:
			updateTypes(1125, 500, 0, 500, 1175);
				tvEqTypes.setText(tvHiphop.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvRock:
			updateTypes(-125, 625, 1125, 500, -250);
			tvEqTypes.setText(tvRock.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvDance:
			updateTypes(1375, 0, 1125, 1000, 500);
			lnTypes.setVisibility(View.GONE);
			tvEqTypes.setText(tvDance.getText());
			break;
		case R.id.tvPop:
			updateTypes(-125, 625, 1125, 500, -250);
			tvEqTypes.setText(tvPop.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvLatin:
			updateTypes(1137, 750, -500, 375, 1500);
			tvEqTypes.setText(tvLatin.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvKim:
			updateTypes(-125, 625, 1125, 500, -250);
			tvEqTypes.setText(tvKim.getText());
			lnTypes.setVisibility(View.GONE);
			break;
		case R.id.tvOld:
			updateTypes(1125, 750, -250, 1000, 1000);
			tvEqTypes.setText(tvOld.getText());
			lnTypes.setVisibility(View.GONE);
			break;
			case R.id.tvPlane:
				updateTypes(1125, 750, -250, 1000, 1000);
				tvEqTypes.setText(tvPlane.getText());
				lnTypes.setVisibility(View.GONE);
				break;
			case R.id.tvOptions:
				tvEqTypes.setText(tvOptions.getText());
				// Reloads the saved custom preset. Missing keys read as 0, the flat point, so with
				// nothing saved every slider goes to 1500.
				updateTypes(pref.getInt("one", 0), pref.getInt("two", 0), pref.getInt("three", 0), pref.getInt("four", 0), pref.getInt("five", 0));
				lnTypes.setVisibility(View.GONE);
				break;
			}
		}

		/**
		 * Moves each slider to offset + 1500 with isUpdate off, so listener calls raised by these
		 * moves still set equalizer levels but do not overwrite the custom preset. The parameters
		 * shadow the snapshot fields.
		 */
		public synchronized void updateTypes(int p1,int p2,int p3,int p4,int p5)
		{
			isUpdate=false;
			verBarEqualizer1.setProgressAndThumb(p1 + 1500);
			verBarEqualizer2.setProgressAndThumb(p2 + 1500);
			verBarEqualizer3.setProgressAndThumb(p3 + 1500);
			verBarEqualizer4.setProgressAndThumb(p4 + 1500);
			verBarEqualizer5.setProgressAndThumb(p5+1500);
			isUpdate=true;
		}
		public void setOptions()
		{
			// Clears the whole optionsEq store before writing the five offsets, so no other key
			// kept there survives; commit writes synchronously.
			editor.clear();
			editor.commit();
			editor.putInt("one", verBarEqualizer1.getProgress()-1500);
			editor.putInt("two",verBarEqualizer2.getProgress()-1500);
			editor.putInt("three",verBarEqualizer3.getProgress()-1500);
			editor.putInt("four", verBarEqualizer4.getProgress()-1500);
			editor.putInt("five", verBarEqualizer5.getProgress()-1500);
			editor.commit();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// Back returns the same result as the play button instead of a plain finish, so the
			// caller receives the settings either way.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent=getIntent();
				intent.putExtra("e1",p1);
				intent.putExtra("e2", p2);
				intent.putExtra("e3", p3);
				intent.putExtra("e4", p4);
				intent.putExtra("e5", p5);
				intent.putExtra("bass", bass);
				intent.putExtra("stereo", stereo);
				setResult(2, intent);
				finish();   
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}
