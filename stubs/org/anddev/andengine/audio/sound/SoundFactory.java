// Stand-in for AndEngine GLES1 (org.anddev.andengine): makes a Sound from an asset that must exist.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        // No base path is prepended; AndEngine's factory adds the one set on it.
        pContext.getAssets().open(pAssetPath).close();
        return new Sound();
    }
}
