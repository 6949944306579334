// Stand-in for Fabric: no kit is started, nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {}
}
