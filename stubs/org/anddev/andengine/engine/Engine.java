// Stand-in for AndEngine GLES1 (org.anddev.andengine): ticks the scene on the main looper and passes touches to it.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    /**
     * Ticks are posted every 16 ms on the main looper, unlike AndEngine, which runs updates on its
     * own update thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private Scene mScene;
    private boolean mRunning;
    private long mLastTick;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    // Run at the start of the next tick, before the update handlers and the scene.
    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, 16);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    // The next tick is posted first, so a stop() from inside the update cancels it.
    private void tick() {
        long now = SystemClock.uptimeMillis();
        float seconds = (now - mLastTick) / 1000f;
        mLastTick = now;
        mHandler.postDelayed(mTick, 16);
        ArrayList<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            handler.onUpdate(seconds);
        }
        if (mScene != null) {
            mScene.onUpdate(seconds);
        }
    }

    // The whole view is the camera: view pixels scale straight to camera units.
    public void onTouch(View pView, MotionEvent pEvent) {
        Camera camera = mEngineOptions.getCamera();
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(pEvent.getX() * camera.getWidth() / pView.getWidth(),
                    pEvent.getY() * camera.getHeight() / pView.getHeight(), pEvent.getAction()));
        }
    }
}
