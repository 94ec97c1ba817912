/* Stand-in for AndEngine's Entity: what a layer holds. */
package org.anddev.andengine.entity;

public abstract class Entity {
}
