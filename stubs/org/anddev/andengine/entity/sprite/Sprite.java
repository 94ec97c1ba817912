/* Stand-in for AndEngine's Sprite: a rectangle of a texture region, with its place, rotation,
 * alpha and shape modifiers; nothing is drawn. */
package org.anddev.andengine.entity.sprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements ITouchArea {
	private final float mInitialX;
	private final float mInitialY;
	private final float mWidth;
	private final float mHeight;
	private final TextureRegion mTextureRegion;
	private final ArrayList<ColorModifier> mShapeModifiers = new ArrayList<ColorModifier>();
	private float mX;
	private float mY;
	private float mRotation;
	private float mAlpha = 1;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		this.mInitialX = this.mX = pX;
		this.mInitialY = this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public TextureRegion getTextureRegion() { return this.mTextureRegion; }
	public float getRotation() { return this.mRotation; }
	public float getAlpha() { return this.mAlpha; }
	public ArrayList<ColorModifier> getShapeModifiers() { return this.mShapeModifiers; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	/** Rotation centre and blend function matter only to a renderer. */
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
	}

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void addShapeModifier(final ColorModifier pShapeModifier) { this.mShapeModifiers.add(pShapeModifier); }

	public void reset() {
		this.setPosition(this.mInitialX, this.mInitialY);
		this.mRotation = 0;
		this.mAlpha = 1;
		this.mShapeModifiers.clear();
	}

	/**
	 * Rotation is ignored here, so a point counts as inside only the unrotated box from its
	 * position, whereas AndEngine tests the shape's transformed corners.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	/**
	 * This only subtracts the position, whereas AndEngine also undoes the shape's rotation and
	 * scale.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.mX, pY - this.mY };
	}
}
