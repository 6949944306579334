// Stand-in for the Mobilytics ads SDK (org.mobilytics): answer to initSdks.
package org.mobilytics.ads;

public interface InitSdksListener {
    void onInitResult(int result);
    void onError(String message);
}
