// Stand-in for AndEngine GLES1 (org.anddev.andengine): the image source type an atlas builder is typed with.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
