/* Stand-in for Google Mobile Ads' AdSize: the banner's size in dp. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int width, final int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
