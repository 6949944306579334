// Stand-in for AndEngine GLES1 (org.anddev.andengine): holds the options the game sets.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

    public static class RenderOptions {
        private boolean mDisableExtensionVertexBufferObjects;

        public RenderOptions disableExtensionVertexBufferObjects() {
            mDisableExtensionVertexBufferObjects = true;
            return this;
        }
    }

    public static class TouchOptions {
        private boolean mRunOnUpdateThread;

        public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
            mRunOnUpdateThread = pRunOnUpdateThread;
            return this;
        }
    }

    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private boolean mNeedsSound, mNeedsMusic;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    /**
     * This stub only stores the flag, and the engine makes its sound manager anyway; AndEngine's
     * getSoundManager() throws unless sound was asked for here.
     */
    public EngineOptions setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }

    public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
        mNeedsMusic = pNeedsMusic;
        return this;
    }
}
