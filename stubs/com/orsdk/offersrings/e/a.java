// Stand-in for the OffersRings offer wall: ready after a second, shows nothing, then reports closed.
package com.orsdk.offersrings.e;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.orsdk.offersrings.appwall.d;

public class a {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;

    public a(String appKey, Context context) {}

    public void a(Activity activity, com.orsdk.offersrings.appwall.b.a config, d listener) {
        this.listener = listener;
        handler.postDelayed(listener::a, 1000);
    }

    public void a() {
        Log.i("OfferWall", "shown");
        handler.post(listener::b);
    }
}
