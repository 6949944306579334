// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain view that passes its touches to the engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/**
 * Draws nothing here; AndEngine's renders with OpenGL.
 */
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public void setRenderer(Engine pEngine) {
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mEngine != null) {
            mEngine.onTouch(this, pEvent);
        }
        return true;
    }
}
