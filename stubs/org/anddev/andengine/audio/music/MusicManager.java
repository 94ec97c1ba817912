/* Stand-in for AndEngine's MusicManager: holds the music made for its engine; no audio output. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) { this.mMusics.add(pMusic); }
	public Music get(final int pIndex) { return this.mMusics.get(pIndex); }
}
