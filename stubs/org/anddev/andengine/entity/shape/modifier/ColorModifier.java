/* Stand-in for AndEngine's ColorModifier: held by its shape; with no renderer it tints nothing. */
package org.anddev.andengine.entity.shape.modifier;

public class ColorModifier {
	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
