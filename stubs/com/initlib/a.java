// Stand-in for the init library (com.initlib): nothing to start.
package com.initlib;

import android.content.Context;

public class a {
    public static a a(Context context) {
        return new a();
    }

    public void e() {}
}
