// Stand-in for AndEngine GLES1 (org.anddev.andengine): a builder that only records its spacing.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureBuilder<S, A> implements ITextureBuilder<S, A> {
    private final int mSpacing;

    public BlackPawnTextureBuilder(int pSpacing) {
        mSpacing = pSpacing;
    }
}
