/* Stand-in for AndEngine's Layer: the entities that it holds and its touch areas. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/**
 * Holds entities and touch areas in plain lists; unlike AndEngine's Layer, it never draws or
 * updates its entities.
 */
public class Layer {
	private final ArrayList<Entity> mEntities = new ArrayList<Entity>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public void addEntity(final Entity pEntity) { this.mEntities.add(pEntity); }
	public boolean removeEntity(final Entity pEntity) { return this.mEntities.remove(pEntity); }
	public int getEntityCount() { return this.mEntities.size(); }
	public Entity getEntity(final int pIndex) { return this.mEntities.get(pIndex); }

	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return this.mTouchAreas.remove(pTouchArea); }
	public ArrayList<ITouchArea> getTouchAreas() { return this.mTouchAreas; }
}
