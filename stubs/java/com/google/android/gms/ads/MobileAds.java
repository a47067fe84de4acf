/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here, and the registry has no
 * version of the SDK whose API the app uses). Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /**
     * No mediation adapters are installed, so the status lists none.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(Collections::emptyMap);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
