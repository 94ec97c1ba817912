/* Stand-in for AndEngine's TextureRegion: a part of a texture, named by the asset put there. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final String mAssetPath;

	public TextureRegion(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return this.mAssetPath; }
}
