// Stand-in for AndEngine GLES1 (org.anddev.andengine): keeps the loaded textures; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
    private final ArrayList<BitmapTextureAtlas> mTextures = new ArrayList<>();

    public void loadTexture(BitmapTextureAtlas pTexture) {
        mTextures.add(pTexture);
    }

    public void loadTextures(BitmapTextureAtlas... pTextures) {
        Collections.addAll(mTextures, pTextures);
    }
}
