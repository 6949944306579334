// Stand-in for AndEngine GLES1 (org.anddev.andengine): the texture filtering choice, kept as a name only.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
