/* Stand-in for AndEngine's Scene: its layers, and the touch walk from the top layer down. The
 * screens keep neither child scenes nor scene update handlers, so those clear nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	private final Layer[] mLayers;
	private IOnAreaTouchListener mOnAreaTouchListener;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) this.mLayers[i] = new Layer();
	}

	public Layer getLayer(final int pLayerIndex) { return this.mLayers[pLayerIndex]; }

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void clearChildScene() {
	}

	public void clearTouchAreas() {
		for (final Layer layer : this.mLayers) layer.getTouchAreas().clear();
	}

	public void clearUpdateHandlers() {
	}

	/** Asks the layers from the top one down, and in each the areas from the last registered. */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		if (this.mOnAreaTouchListener == null) return false;
		for (int i = this.mLayers.length - 1; i >= 0; i--) {
			final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mLayers[i].getTouchAreas());
			for (int j = touchAreas.size() - 1; j >= 0; j--) {
				final ITouchArea touchArea = touchAreas.get(j);
				if (touchArea.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					final float[] local = touchArea.convertSceneToLocalCoordinates(pTouchEvent.getX(), pTouchEvent.getY());
					if (this.mOnAreaTouchListener.onAreaTouched(pTouchEvent, touchArea, local[0], local[1])) return true;
				}
			}
		}
		return false;
	}

	public interface ITouchArea {
		public boolean contains(final float pX, final float pY);
		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
	}

	public interface IOnAreaTouchListener {
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
