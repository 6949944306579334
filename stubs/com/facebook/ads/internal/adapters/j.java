// Stand-in for the Facebook Audience Network ad colours: one for the full-page layout, one otherwise.
package com.facebook.ads.internal.adapters;

public class j {
    private final int fullPageColor;
    private final int otherColor;

    public j(int fullPageColor, int otherColor) {
        this.fullPageColor = fullPageColor;
        this.otherColor = otherColor;
    }

    public int a(boolean fullPage) {
        return fullPage ? fullPageColor : otherColor;
    }
}
