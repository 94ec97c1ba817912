/* Stand-in for AndEngine's ParticleSystem: an entity holding its emitter, initializers and
 * modifiers; no particles are simulated. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final TextureRegion mTextureRegion;
	private final ArrayList<VelocityInitializer> mParticleInitializers = new ArrayList<VelocityInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private boolean mParticlesSpawnEnabled = true;

	/**
	 * The rate and maximum-particle arguments are ignored here; in AndEngine they set how many
	 * particles spawn per second and how many may be alive at once.
	 */
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pMinRate, final float pMaxRate, final int pMaxParticles, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mTextureRegion = pTextureRegion;
	}

	public PointParticleEmitter getParticleEmitter() { return this.mParticleEmitter; }
	public TextureRegion getTextureRegion() { return this.mTextureRegion; }
	public boolean isParticlesSpawnEnabled() { return this.mParticlesSpawnEnabled; }
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) { this.mParticlesSpawnEnabled = pParticlesSpawnEnabled; }
	public void addParticleInitializer(final VelocityInitializer pParticleInitializer) { this.mParticleInitializers.add(pParticleInitializer); }
	public void addParticleModifier(final IParticleModifier pParticleModifier) { this.mParticleModifiers.add(pParticleModifier); }
}
