/* Stand-in for AndEngine's Sound: keeps its volume and logs each play; plays nothing. */
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }

	public void play() {
		Log.i("Sound", "played " + this.mAssetPath + " at volume " + this.mVolume);
	}
}
