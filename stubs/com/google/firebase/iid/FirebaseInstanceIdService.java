// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (not served on Maven Central): the
// service told of a new token; here only whoever calls onTokenRefresh tells it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
