/* Stand-in for AndEngine's SoundFactory: opens assets/<path>, so a missing file throws,
 * and gives the sound to its manager. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Sound sound = new Sound(pAssetPath);
		pSoundManager.add(sound);
		return sound;
	}
}
