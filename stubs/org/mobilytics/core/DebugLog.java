// Stand-in for the Mobilytics ads SDK (org.mobilytics): logging switch, no effect.
package org.mobilytics.core;

public class DebugLog {
    public static void showLog(boolean show) {}
}
