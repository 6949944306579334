// Stand-in for AndEngine GLES1 (org.anddev.andengine): holds the font settings; no glyphs are made.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
    private final BitmapTextureAtlas mTexture;
    private final Typeface mTypeface;
    private final float mSize;
    private final boolean mAntiAlias;
    private final int mColor;

    public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTexture = pTexture;
        mTypeface = pTypeface;
        mSize = pSize;
        mAntiAlias = pAntiAlias;
        mColor = pColor;
    }
}
