// Stand-in for Google Play services' GooglePlayServicesRepairableException (not served on Maven
// Central). Nothing here throws it: the services are always available.
package com.google.android.gms.common;

import android.content.Intent;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg, Intent intent) {
        super(msg);
    }
}
