// Stand-in for the ad SDK's AdListener (the ad service is not rebuilt here): called members only.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
