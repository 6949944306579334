// Stand-in for the publisher's cross-promotion library: nothing to set up.
package com.pelvadex.xpromo;

import android.content.Context;

public class CrossPromo {
    public static void init(Context context, int appId) {}
}
