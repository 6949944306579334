// Stand-in for the Mobilytics ads SDK (org.mobilytics): nothing to set up.
package org.mobilytics;

import android.content.Context;

public class C {
    public static void initialize(Context context, boolean debug) {}
    public static void setPaused(Context context, boolean paused) {}
}
