// Stand-in for the Facebook Audience Network ad dialog: keeps its progress bar colour.
package com.facebook.ads.internal.view.e.c;

public class o {
    private int progressBarColor;

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }
}
