package com.caldario.pizzaslice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Globals of the screens: the scale from their 480x320 layout units to the display, the asset
 * density, and the settings that Options saves.
 */
public class G {
	/** True on a high density display or more: assets come from hdpi/ instead of mdpi/. */
	public static boolean hdpi = Resources.getSystem().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH;
	/** 1 sound on, 0 off. */
	public static int volume = 1;
	/** 0 to 3: the chosen background and sword trail. */
	public static int backgroundNum = 0;
	public static int trailNum = 0;

	/** x in layout units times the display's landscape width / 480. */
	public static float getX(float x) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return x * Math.max(metrics.widthPixels, metrics.heightPixels) / 480f;
	}

	/** y in layout units times the display's landscape height / 320. */
	public static float getY(float y) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return y * Math.min(metrics.widthPixels, metrics.heightPixels) / 320f;
	}

	/** Reads back what Options commits to "PIZZA_FIGHTER_2". */
	public static void loadSettings(Context context) {
		SharedPreferences settings = context.getSharedPreferences("PIZZA_FIGHTER_2", 0);
		volume = settings.getInt("volume", 1);
		backgroundNum = settings.getInt("backgroundNum", 0);
		trailNum = settings.getInt("trailNum", 0);
	}
}
