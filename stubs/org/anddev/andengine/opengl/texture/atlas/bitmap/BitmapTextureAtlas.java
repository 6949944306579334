// Stand-in for AndEngine GLES1 (org.anddev.andengine): holds an atlas's size and options.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
    private final int mWidth, mHeight;
    private final TextureOptions mTextureOptions;

    public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureOptions = pTextureOptions;
    }
}
