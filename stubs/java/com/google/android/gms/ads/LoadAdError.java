/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here, and the registry has no
 * version of the SDK whose API the app uses). Only the members the app calls.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
