/* Stand-in for AndEngine's SoundManager: holds the sounds made for its engine; no audio output. */
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) { this.mSounds.add(pSound); }
	public Sound get(final int pIndex) { return this.mSounds.get(pIndex); }
}
