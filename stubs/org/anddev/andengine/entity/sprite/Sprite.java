// Stand-in for AndEngine GLES1 (org.anddev.andengine): an entity the size of its texture region, usable as a touch area.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements Scene.ITouchArea {
    private final TextureRegion mTextureRegion;

    public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY);
        mTextureRegion = pTextureRegion;
    }

    /**
     * Ignores rotation; AndEngine tests the turned, scaled shape.
     */
    public boolean contains(float pX, float pY) {
        return pX >= mX && pX <= mX + mTextureRegion.getWidth() && pY >= mY && pY <= mY + mTextureRegion.getHeight();
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
