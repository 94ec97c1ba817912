/* Stand-in for AndEngine's TiledTextureRegion: a region cut into columns and rows of tiles, which
 * only a renderer would cut. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final Texture pTexture, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pWidth, pHeight);
	}
}
