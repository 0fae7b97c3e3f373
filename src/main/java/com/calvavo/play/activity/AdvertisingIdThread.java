package com.calvavo.play.activity;

import java.io.IOException;

/**
 * Failures are caught and dropped, so the stored advertising id changes only on success.
 */
class AdvertisingIdThread extends Thread {
    final LoginActivity activity;

AdvertisingIdThread(LoginActivity activity) {this.activity=activity;}

@Override
public void run() {
        try {
        activity.adListener = com.google.android.gms.ads.c.a_2.a(activity);
        activity.sessionManager.setAdvertisingId(activity.adListener.a());
        } catch (IOException e) {
        e.getMessage();
        } catch (b.e.b.a.b.h | b.e.b.a.b.g e) {
        }
    }
}
