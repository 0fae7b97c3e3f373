/*
 * Receives Firebase instance-ID token refreshes, reads the new token from FirebaseInstanceId and
 * passes it to sendRegistrationToServer.
 */
package com.calvavo.play.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = FCMInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        // get the new token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Logs that a refresh happened without writing the token value itself.
        Log.d(TAG, "FCM Token refreshed");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

    }

}
