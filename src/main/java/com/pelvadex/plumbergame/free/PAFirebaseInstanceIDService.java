/*
 * Receives token-refresh callbacks and ignores them: onTokenRefresh is empty.
 */
package com.pelvadex.plumbergame.free;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class PAFirebaseInstanceIDService  extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
    }
}
