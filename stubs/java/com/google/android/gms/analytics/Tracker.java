/*
 * Stand-in for Google Analytics for Android (its implementation library is not in the registry):
 * a tracker that keeps the screen it was last told of; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
