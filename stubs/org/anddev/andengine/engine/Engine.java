/* Stand-in for AndEngine's Engine: no renderer. While started it runs the registered update
 * handlers on the main Looper and hands view touches to the scene in camera units. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements Runnable {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public MusicManager getMusicManager() { return this.mMusicManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public void registerUpdateHandler(final TimerHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * While started, each registered handler is called on the main Looper about every 16 ms with
	 * the seconds since the last call. AndEngine instead runs its updates on its own update
	 * thread.
	 */
	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTick) / 1000f;
		this.mLastTick = now;
		for (final TimerHandler updateHandler : new ArrayList<TimerHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (this.mRunning) this.mHandler.postDelayed(this, TICK_MILLISECONDS);
	}

	/** Maps the view's pixels onto the camera and gives the scene the touch; the engine takes
	 * every touch, so the whole gesture comes to it. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mScene != null) {
			final Camera camera = this.mEngineOptions.getCamera();
			final float x = camera.getMinX() + pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
			final float y = camera.getMinY() + pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), x, y));
		}
		return true;
	}
}
