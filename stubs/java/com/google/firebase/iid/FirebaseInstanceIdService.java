// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid), which Maven Central does not serve: a plain service whose onTokenRefresh subclasses override.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token changes; the stand-in token changes only through deleteInstanceId. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
