/* Stand-in for AndEngine's IParticleModifier: what a particle system changes its particles by. */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
