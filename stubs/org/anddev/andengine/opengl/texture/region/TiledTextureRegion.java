/* Stand-in for AndEngine's TiledTextureRegion: a region cut into columns and rows of tiles, which
 * only a renderer would cut. */
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final String pAssetPath, final int pTileColumns, final int pTileRows) {
		super(pAssetPath);
	}
}
