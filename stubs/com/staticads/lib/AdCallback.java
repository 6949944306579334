// Stand-in for the static-ads SDK (com.staticads.lib): the interstitial callback.
package com.staticads.lib;

public interface AdCallback {
    void onClose();
    void onError();
}
