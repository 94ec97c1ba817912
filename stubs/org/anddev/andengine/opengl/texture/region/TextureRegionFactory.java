/* Stand-in for AndEngine's TextureRegionFactory: puts assets/<base path><name> into a texture,
 * reading only the image's size; a missing image, or one that exceeds its texture, throws an
 * exception that names it. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Unlike AndEngine, the texture is not given the image as a source, and the region keeps only
	 * the asset path, not its place or size in the texture.
	 */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return new TextureRegion(place(pTexture, pContext, pAssetPath, pTexturePositionX, pTexturePositionY));
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(place(pTexture, pContext, pAssetPath, pTexturePositionX, pTexturePositionY), pTileColumns, pTileRows);
	}

	private static String place(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: assets/" + path, e);
		}
		if (options.outWidth <= 0 || pTexturePositionX + options.outWidth > pTexture.getWidth() || pTexturePositionY + options.outHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException("assets/" + path + " is no image that fits its texture");
		}
		return path;
	}
}
