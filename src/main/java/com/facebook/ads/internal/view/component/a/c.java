/*
 * Picks and builds the ad view for a given orientation and media size, returning either an a or a
 * d as the b result. In landscape the fullPageLayout branch is always taken. In portrait it is
 * taken only when the media, scaled to the screen width less paddings, would be taller than the
 * screen height left after reservedHeight and the paddings. The screen size is read once into
 * static fields and shared by all the size helpers, and the same decision also picks the progress
 * bar tint on the optional dialog.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.q.a.v;
import com.facebook.ads.internal.view.component.a_2;
import com.facebook.ads.internal.view.e.c.o;

public class c {

    /**
     * Screen width and height are copied from v.a once, when the class is initialized, so later
     * changes to v.a are not seen here.
     */
    private final static int b = v.a.widthPixels;
    private final static int a = v.a.heightPixels;

    // Screen height left after the reserved area and the paddings
    private static int a(int reservedHeight) {
        // Sum of v.a(16) and the both-side paddings a_2.a and d.a; the result below can go
        // negative when reservedHeight plus this exceeds the screen height.
        int padding = v.a(16) + a_2.a * 2 + d.a * 2;
        return a - reservedHeight - padding;
    }

    public static b a(Context context,
                      com.facebook.ads.internal.m.c ad,
                      com.facebook.ads.internal.view.a_2.a mAdViewAttributes,
                      View parent,
                      j adColors,
                      j defaultColors,
                      int reservedHeight,
                      int orientation,
                      int width,
                      int height) {
        // Convenience form with no dialog and no click target, so the progress bar step below is
        // skipped.
        return a(context, ad, mAdViewAttributes, parent, adColors, defaultColors, reservedHeight, orientation, width, height, null, null);
    }

    public static b a(Context context,
                      com.facebook.ads.internal.m.c ad,
                      com.facebook.ads.internal.view.a_2.a mAdViewAttributes,
                      View parent,
                      j adColors,
                      j defaultColors,
                      int reservedHeight,
                      int orientation,
                      int width,
                      int height,
                      o dialog,
                      View clickTarget) {
        // Portrait uses the ad's own colors; any other orientation falls back to defaultColors.
        final j colors = orientation == Configuration.ORIENTATION_PORTRAIT ? adColors : defaultColors;
        final boolean fullPageLayout = a(orientation, width, height, reservedHeight);
        if (dialog != null) {
            // The tint is derived from colors.a(fullPageLayout) with 128 passed along, so it
            // follows the layout chosen just above; it is set only when a dialog was supplied.
            dialog.setProgressBarColor(android.support.v4.a.a_2.b(colors.a(fullPageLayout), 128));
        }
        // Only the a branch receives reservedHeight and a landscape flag; the d branch instead
        // receives the aspect test a(width, height).
        return fullPageLayout ?
            new a(context, ad, mAdViewAttributes, parent, dialog, clickTarget, reservedHeight, colors, orientation == Configuration.ORIENTATION_LANDSCAPE)
            : new d(context, ad, mAdViewAttributes, parent, dialog, clickTarget, a(width, height), colors);
    }

    private static boolean a(int vw, int vh) {
        // A ratio under 0.9 means taller than wide by a margin: 720x1280 gives 0.5625 and returns
        // true. A vh of 0 or less yields the -1 sentinel, which also returns true.
        return c(vw, vh) < 0.9;
    }

    private static boolean a(int vw, int vh, int reservedHeight) {
        // True when the media, stretched to the usable width, needs more height than is free: with
        // 1000 px free and 1125 px scaled height it returns true.
        return a(reservedHeight) < b(vw, vh);
    }

    private static boolean a(int orientation, int vw, int vh, int reservedHeight) {
        // Landscape skips the size check and always takes the full-page branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return a(vw, vh, reservedHeight);
        }
    }

    private static int b(int vw, int vh) {
        // Usable width divided by the aspect ratio gives the scaled height, truncated to int:
        // usable width 1000 and 1600x900 media give 1000 / 1.7778 = 562.5, so 562. A vh of 0 makes
        // this negative. A vw of 0 divides by 0.0f, giving infinity, which casts to
        // Integer.MAX_VALUE.
        return (int) ((b - (d.a * 2)) / c(vw, vh));
    }

    private static float c(int vw, int vh) {
        // Width over height as a float; returning -1 for non-positive vh avoids dividing by zero.
        return vh > 0 ? (float) vw / (float) vh : -1;
    }
}
