/* Stand-in for AndEngine's RatioResolutionPolicy: with no renderer, nothing measures the surface
 * by it. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
