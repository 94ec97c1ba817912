/* Stand-in for AndEngine's VelocityInitializer; no particles are simulated. */
package org.anddev.andengine.entity.particle.modifier;

public class VelocityInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
