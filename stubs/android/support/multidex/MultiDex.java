// Stand-in for the support MultiDex library: nothing to install on this runtime.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {}
}
