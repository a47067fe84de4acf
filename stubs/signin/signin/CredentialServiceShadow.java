/*
 * Stand-in for the device's credential service (Android's CredentialManager), which the Google
 * sign-in goes through and which has no accounts here. A Robolectric shadow, registered in
 * robolectric.properties: it answers with a Google ID credential for the account that the setting
 * "app.google.account" (a Java system property) names, and with a no-credential error when none
 * is named.
 */
package signin;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;
import java.util.concurrent.Executor;

@Implements(value = CredentialManager.class, minSdk = 34)
public class CredentialServiceShadow {

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        String account = System.getProperty("app.google.account", "");
        if (account.isEmpty()) {
            executor.execute(() -> callback.onError(new GetCredentialException(
                    GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this device")));
            return;
        }
        // The same account always gets the same token, a UUID of its name, where Google issues a
        // signed JWT.
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(account)
                .setIdToken(UUID.nameUUIDFromBytes(account.getBytes()).toString())
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(
                new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, credential.getData()))));
    }
}
