// Stand-in for AndEngine GLES1 (org.anddev.andengine): holds the wanted aspect ratio; nothing is letterboxed.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }
}
