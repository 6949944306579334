// Stand-in for the static-ads SDK (com.staticads.lib): no interstitial, show() answers onError().
package com.staticads.lib;

import android.app.Activity;

public class InterstitialAds {
    public static void init(Activity activity) {}
    public static void show(String placement, AdCallback callback) { callback.onError(); }
    public static void onStart(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}
}
