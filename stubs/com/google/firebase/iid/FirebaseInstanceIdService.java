// Stand-in for Firebase Instance ID's service: a plain Service, no token is ever fetched.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {}
}
