// Stand-in for AndEngine GLES1 (org.anddev.andengine): makes regions sized from the PNG assets.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * The atlas argument is ignored, and the region gets only the image's pixel size; AndEngine's
     * factory adds the image to the atlas.
     */
    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
        int[] size = readSize(pContext, pAssetPath);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTileColumns, int pTileRows) {
        int[] size = readSize(pContext, pAssetPath);
        return new TiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows, pTileColumns * pTileRows);
    }

    // Width and height are the big-endian ints at bytes 16..23 (the IHDR chunk); nothing is decoded.
    private static int[] readSize(Context pContext, String pAssetPath) {
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
            in.skipBytes(16);
            return new int[] {in.readInt(), in.readInt()};
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
