/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here, and the registry has no
 * version of the SDK whose API the app uses). Only the members the app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
