// Stand-in for AndEngine GLES1 (org.anddev.andengine): the root entity; offers touches to its touch areas.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    public interface ITouchArea {
        float getX();

        float getY();

        boolean contains(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnAreaTouchListener mOnAreaTouchListener;
    private IOnSceneTouchListener mOnSceneTouchListener;

    public Scene() {
        super(0, 0);
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchListener(IOnAreaTouchListener pListener) {
        mOnAreaTouchListener = pListener;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
        mOnSceneTouchListener = pListener;
    }

    // The last registered area is topmost, so it is asked first.
    public boolean onSceneTouchEvent(TouchEvent pEvent) {
        float x = pEvent.getX(), y = pEvent.getY();
        ArrayList<ITouchArea> areas = new ArrayList<>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            ITouchArea area = areas.get(i);
            if (area.contains(x, y)) {
                float localX = x - area.getX(), localY = y - area.getY();
                if (area.onAreaTouched(pEvent, localX, localY) || mOnAreaTouchListener != null
                        && mOnAreaTouchListener.onAreaTouched(pEvent, area, localX, localY)) {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
    }
}
