/*
 * Stand-in for Firebase Authentication (not in the registry). No Firebase service is reachable
 * here, so every sign-in fails as the real client fails without its service. Only the members
 * the app calls.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
