// Stand-in for AndEngine GLES1 (org.anddev.andengine): the camera rectangle, in game units.
package org.anddev.andengine.engine.camera;

public class Camera {
    private final float mX, mY, mWidth, mHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
