// Stand-in for AndEngine GLES1 (org.anddev.andengine): an atlas whose build packs nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
    public BuildableBitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
        super(pWidth, pHeight, pTextureOptions);
    }

    /**
     * Packs nothing and never throws, unlike AndEngine, which places every added image.
     */
    public void build(ITextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureBuilder)
            throws ITextureBuilder.TextureAtlasSourcePackingException {
    }
}
