/* Stand-in for AndEngine's TextureManager: marks the textures that it takes as loaded. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTextures(final Texture ... pTextures) {
		for (final Texture texture : pTextures) texture.setLoadedToHardware();
	}
}
