// Stand-in for the publisher's cross-promotion library: nothing to promote.
package com.pelvadex.xpromo;

import android.app.Activity;

public class XPromoManager {
    private static final XPromoManager INSTANCE = new XPromoManager();

    public static XPromoManager getInstance() { return INSTANCE; }
    public boolean tryShow(Activity activity) { return false; }
}
