// Stand-in for AndEngine GLES1 (org.anddev.andengine): the atlas builder type and its packing failure.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureBuilder<S, A> {
    class TextureAtlasSourcePackingException extends Exception {
    }
}
