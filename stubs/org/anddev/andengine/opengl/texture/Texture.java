/* Stand-in for AndEngine's Texture: loaded to hardware once the TextureManager has taken it. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private boolean mLoadedToHardware;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
	public boolean isLoadedToHardware() { return this.mLoadedToHardware; }
	void setLoadedToHardware() { this.mLoadedToHardware = true; }
}
