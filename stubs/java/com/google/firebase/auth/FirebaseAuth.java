/*
 * Stand-in for Firebase Authentication (not in the registry). No Firebase service is reachable
 * here, so every sign-in fails as the real client fails without its service. Only the members
 * the app calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Nobody is signed in, since no sign-in can reach the service.
     */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new IOException("Firebase Authentication is not reachable"));
    }
}
