/* Stand-in for Google Mobile Ads' AdView: a banner-sized View that shows nothing; a request only
 * writes a log line. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}
	public void setAdSize(AdSize adSize) { mAdSize = adSize; }
	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "banner ad requested");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mAdSize.getWidth() * density), (int) (mAdSize.getHeight() * density));
	}
}
