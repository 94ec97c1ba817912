/* Stand-in for AndEngine's particle ExpireModifier; no particles are simulated. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
	}
}
