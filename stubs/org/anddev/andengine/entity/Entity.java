// Stand-in for AndEngine GLES1 (org.anddev.andengine): a scene-graph node with position, rotation, children and modifiers.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.anddev.andengine.entity.modifier.RotationByModifier;

public class Entity implements IEntity {
    protected float mX, mY;
    private float mRotation;
    private boolean mVisible = true;
    private int mZIndex;
    private Object mUserData;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<>();
    private final ArrayList<RotationByModifier> mModifiers = new ArrayList<>();

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    public boolean hasParent() {
        return mParent != null;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public void attachChild(IEntity pEntity) throws IllegalStateException {
        Entity child = (Entity) pEntity;
        if (child.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        child.mParent = this;
        mChildren.add(child);
    }

    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public void sortChildren() {
        mChildren.sort(Comparator.comparingInt(child -> child.mZIndex));
    }

    /**
     * This stub takes only RotationByModifier, where AndEngine accepts any IEntityModifier.
     */
    public void registerEntityModifier(RotationByModifier pModifier) {
        mModifiers.add(pModifier);
    }

    // Copies are walked because callbacks may attach children or add modifiers meanwhile.
    public void onUpdate(float pSecondsElapsed) {
        for (RotationByModifier modifier : new ArrayList<>(mModifiers)) {
            if (modifier.onUpdate(pSecondsElapsed, this)) {
                mModifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
