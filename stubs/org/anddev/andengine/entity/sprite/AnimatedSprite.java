// Stand-in for AndEngine GLES1 (org.anddev.andengine): a sprite that shows one tile and plays frame animations.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
    public interface IAnimationListener {
        void onAnimationEnd(AnimatedSprite pAnimatedSprite);
    }

    private final int mTileCount;
    private int mTileIndex;
    private long[] mDurations;
    private int[] mFrames;
    private int mLoopsLeft, mFrame;
    private long mFrameTime;
    private boolean mRunning;
    private IAnimationListener mListener;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
        mTileCount = pTiledTextureRegion.getTileCount();
    }

    public int getCurrentTileIndex() {
        return mTileIndex;
    }

    public void setCurrentTileIndex(int pTileIndex) {
        mTileIndex = pTileIndex;
    }

    public void animate(long pFrameDuration, boolean pLoop) {
        animate(pFrameDuration, pLoop ? -1 : 0);
    }

    public void animate(long pFrameDuration, int pLoopCount) {
        long[] durations = new long[mTileCount];
        int[] frames = new int[mTileCount];
        for (int i = 0; i < mTileCount; i++) {
            durations[i] = pFrameDuration;
            frames[i] = i;
        }
        animate(durations, frames, pLoopCount, null);
    }

    // A loop count of -1 plays for ever, 0 once, n once plus n repeats.
    public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pListener) {
        mDurations = pFrameDurations;
        mFrames = pFrames;
        mLoopsLeft = pLoopCount;
        mListener = pListener;
        mFrame = 0;
        mFrameTime = 0;
        mRunning = true;
        mTileIndex = pFrames[0];
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (!mRunning) {
            return;
        }
        mFrameTime += Math.round(pSecondsElapsed * 1000);
        while (mFrameTime >= mDurations[mFrame]) {
            mFrameTime -= mDurations[mFrame];
            if (mFrame + 1 < mFrames.length) {
                mFrame++;
            } else if (mLoopsLeft != 0) {
                if (mLoopsLeft > 0) {
                    mLoopsLeft--;
                }
                mFrame = 0;
            } else {
                // Stays on the last frame; the listener may start a new animation right away.
                mRunning = false;
                if (mListener != null) {
                    mListener.onAnimationEnd(this);
                }
                return;
            }
            mTileIndex = mFrames[mFrame];
        }
    }
}
