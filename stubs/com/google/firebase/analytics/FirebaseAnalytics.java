// Stand-in for Firebase Analytics: nothing is logged or sent.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // Each call gives a new object here, unlike Firebase, which returns one shared instance.
        return new FirebaseAnalytics();
    }
}
