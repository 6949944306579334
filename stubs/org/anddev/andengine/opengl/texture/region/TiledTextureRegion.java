// Stand-in for AndEngine GLES1 (org.anddev.andengine): a grid of tiles; width and height here are one tile's.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(int pTileWidth, int pTileHeight, int pTileCount) {
        super(pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    public int getTileCount() {
        return mTileCount;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(getWidth(), getHeight(), mTileCount);
    }
}
