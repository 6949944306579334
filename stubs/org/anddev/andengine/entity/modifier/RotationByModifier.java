// Stand-in for AndEngine GLES1 (org.anddev.andengine): turns an entity by some degrees over some seconds.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationByModifier {
    private final float mDuration, mDegrees;
    private float mElapsed, mApplied;

    public RotationByModifier(float pDuration, float pDegrees) {
        mDuration = pDuration;
        mDegrees = pDegrees;
    }

    protected void onModifierFinished(IEntity pItem) {
    }

    // Adds only this tick's share, so stacked modifiers add up. Shares are whole 1/1024ths of a
    // degree, which keeps the float sums exact: the turn ends at exactly start + degrees.
    public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
        mElapsed += pSecondsElapsed;
        boolean finished = mElapsed >= mDuration;
        float applied = finished ? mDegrees : Math.round(mDegrees * mElapsed / mDuration * 1024) / 1024f;
        pItem.setRotation(pItem.getRotation() + (applied - mApplied));
        mApplied = applied;
        if (finished) {
            onModifierFinished(pItem);
        }
        return finished;
    }
}
