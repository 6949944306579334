// Stand-in for AndEngine GLES1 (org.anddev.andengine): a touch in camera units.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    private final float mX, mY;
    private final int mAction;

    public TouchEvent(float pX, float pY, int pAction) {
        mX = pX;
        mY = pY;
        mAction = pAction;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getAction() {
        return mAction;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }
}
