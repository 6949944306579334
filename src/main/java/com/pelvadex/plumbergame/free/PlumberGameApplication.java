/*
 * Sets up process-wide services before any activity runs. It initializes CrossPromo, Crashlytics
 * through Fabric, Firebase Analytics and the com.staticads.lib.d calls, and installs MultiDex.
 */
package com.pelvadex.plumbergame.free;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvadex.xpromo.CrossPromo;

import java.util.Arrays;

import io.fabric.sdk.android.Fabric;

public class PlumberGameApplication extends Application {

    private FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        CrossPromo.init(this, 1);

        Fabric.with(this, new Crashlytics()); // init Crashlytics

        analytics = FirebaseAnalytics.getInstance(this);

        com.staticads.lib.d.a(
                Arrays.asList("MainScreenBottomBanner"),
                Arrays.asList("Interstitial"),
                this);
        com.staticads.lib.d.a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in the secondary
        // dex files can load before any other code needs them.
        MultiDex.install(this);
    }
}
