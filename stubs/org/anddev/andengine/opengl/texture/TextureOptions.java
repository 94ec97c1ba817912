/* Stand-in for AndEngine's TextureOptions: with no renderer, only the name the screens pass. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
