// Stand-in for AndEngine GLES1 (org.anddev.andengine): loads the game on first resume and runs the engine while resumed.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Creates the engine and touch-forwarding view in onCreate, loads resources and scene on first
 * resume only, then starts the engine each resume and stops it on pause.
 */
public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameLoaded;

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onLoadEngine();
        onSetContentView();
    }

    // Loading waits for the first resume, after the subclass's own onCreate has run.
    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameLoaded) {
            mGameLoaded = true;
            onLoadResources();
            mEngine.setScene(onLoadScene());
            onLoadComplete();
        }
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        setContentView(mRenderSurfaceView);
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }
}
