/*
 * Fetches the device's advertising ID off the main thread, because the Play services lookup
 * blocks. It stores the result on the login activity and as the session's device ID.
 */
package com.calvavo.play.activity;

import java.io.IOException;

class AdvertisingIdThread extends Thread {
    final LoginActivity activity;

AdvertisingIdThread(LoginActivity activity) {this.activity=activity;}

@Override
public void run() {
        // If Play services are unavailable or the lookup fails, the device ID is left unset.
        try {
        activity.advertisingIdInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(activity);
        activity.sessionManager.setDeviceId(activity.advertisingIdInfo.getId());
        } catch (IOException e) {
        e.getMessage();
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException | com.google.android.gms.common.GooglePlayServicesRepairableException e) {
        }
    }
}
