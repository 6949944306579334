// Stand-in for AndEngine GLES1 (org.anddev.andengine): logs errors with android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
    public static void e(Throwable pThrowable) {
        Log.e("AndEngine", "Exception", pThrowable);
    }
}
