// Stand-in for the Mobilytics ads SDK (org.mobilytics): answer to loadAds.
package org.mobilytics.ads;

public interface LoadAdsListener {
    void onLoadResult(int result);
    void onError(String message);
    void onAdRequestResult(int result, String network);
}
