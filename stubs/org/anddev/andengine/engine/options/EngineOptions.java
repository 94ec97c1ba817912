/* Stand-in for AndEngine's EngineOptions: what BaseGameActivity applies to its window. With no
 * renderer and no audio output, the resolution policy and the music and sound needs go unused. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mCamera = pCamera;
	}

	public boolean isFullscreen() { return this.mFullscreen; }
	public ScreenOrientation getScreenOrientation() { return this.mScreenOrientation; }
	public Camera getCamera() { return this.mCamera; }
	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }
	public EngineOptions setNeedsSound(final boolean pNeedsSound) { return this; }
}
