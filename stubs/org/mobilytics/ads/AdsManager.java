// Stand-in for the Mobilytics ads SDK (org.mobilytics): no network, every request errors at once.
package org.mobilytics.ads;

import android.app.Activity;

/**
 * Singleton whose init, load and play calls report an error at once; isAdReady always gives false.
 */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() { return INSTANCE; }
    public void initSdks(Activity activity, InitSdksListener l) { l.onError("no ad network here"); }
    public void loadAds(Activity activity, LoadAdsListener l) { l.onError("no ad network here"); }
    public boolean isAdReady() { return false; }
    public void playAd(PlayAdListener l) { l.onAdError("no ad loaded"); }
    public void onStart(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onDestroy(Activity activity) {}
}
