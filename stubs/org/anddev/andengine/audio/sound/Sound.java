// Stand-in for AndEngine GLES1 (org.anddev.andengine): sound state only; nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {
    private boolean mLooping;

    Sound() {
    }

    public void play() {
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }
}
