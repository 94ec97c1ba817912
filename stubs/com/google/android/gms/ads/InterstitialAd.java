/* Stand-in for Google Mobile Ads' InterstitialAd: loading succeeds at once, reported on the main
 * Looper, and showing only writes a log line. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private AdListener mAdListener = new AdListener() {};
	private boolean mLoaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}
	public void setAdListener(AdListener adListener) { mAdListener = adListener; }
	public boolean isLoaded() { return mLoaded; }

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { mAdListener.onAdLoaded(); }
		});
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
