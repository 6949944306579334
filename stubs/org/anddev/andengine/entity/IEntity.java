// Stand-in for AndEngine GLES1 (org.anddev.andengine): what a modifier needs of the entity it turns.
package org.anddev.andengine.entity;

public interface IEntity {
    float getRotation();

    void setRotation(float pRotation);
}
