// Stand-in for Google Play services' ConnectionResult (not served on Maven Central): the status code
// that GoogleApiAvailability reports.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
