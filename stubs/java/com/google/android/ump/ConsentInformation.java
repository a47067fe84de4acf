/*
 * Stand-in for Google's User Messaging Platform (not in the registry): only the listener type the
 * app implements.
 */
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
