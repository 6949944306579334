// Stand-in for AndEngine GLES1 (org.anddev.andengine): the pixel size of one image.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
    private final int mWidth, mHeight;

    public TextureRegion(int pWidth, int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public TextureRegion deepCopy() {
        return new TextureRegion(mWidth, mHeight);
    }
}
