/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here, and the registry has no
 * version of the SDK whose API the app uses). Only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }
}
