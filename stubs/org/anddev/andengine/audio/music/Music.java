// Stand-in for AndEngine GLES1 (org.anddev.andengine): music state only; nothing is heard.
package org.anddev.andengine.audio.music;

public class Music {
    private boolean mPlaying, mLooping;

    Music() {
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }
}
