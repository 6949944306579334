// Stand-in for the Mobilytics ads SDK (org.mobilytics): answer to playAd.
package org.mobilytics.ads;

public interface PlayAdListener {
    void onStart();
    void onAdError(String message);
    void onAdComplete();
    void onAdClose();
    void onAdClick();
}
