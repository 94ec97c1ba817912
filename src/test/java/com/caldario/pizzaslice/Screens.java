package com.caldario.pizzaslice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.shadows.ShadowLog;

/** Drives the screens as a player does: touches on the render surface and the Looper's clock. */
class Screens {
	/** G and m_Val_Ad are static: each test starts from the program's defaults. */
	static void reset() {
		G.hdpi = false;
		G.volume = 1;
		G.backgroundNum = 0;
		G.trailNum = 0;
		Menu.m_Val_Ad = 0;
	}

	static View surface(View view) {
		if (view instanceof RenderSurfaceView) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** A touch at (x, y) in the screens' 480x320 layout units. */
	static void touch(Activity screen, int action, float x, float y) {
		View view = surface(screen.getWindow().getDecorView());
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480, y * view.getHeight() / 320, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity screen, float x, float y) {
		touch(screen, MotionEvent.ACTION_DOWN, x, y);
		touch(screen, MotionEvent.ACTION_UP, x, y);
	}

	static void tick(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits out a screen's 1.5 s java.util.Timer in real time; null when nothing started. */
	static Intent started(Activity screen) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(screen).getNextStartedActivity();
			if (intent != null) return intent;
		}
		return null;
	}

	static boolean played(String sound) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
			if (item.msg.startsWith("played sounds/" + sound)) return true;
		}
		return false;
	}

	static Sprite sprite(BaseGameActivity screen, int layer, int index) {
		return (Sprite) screen.getEngine().getScene().getLayer(layer).getEntity(index);
	}
}
