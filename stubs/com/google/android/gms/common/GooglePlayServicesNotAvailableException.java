// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served on Maven
// Central). Nothing here throws it: the services are always available.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
