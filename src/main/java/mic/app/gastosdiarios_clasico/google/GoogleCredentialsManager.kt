package mic.app.gastosdiarios_clasico.google

import android.content.Context
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import mic.app.gastosdiarios_clasico.R

/**
 * Signs in with a Google account through the Credential Manager and answers with its email, or
 * with the error's text.
 */
object GoogleCredentialsManager {

    fun interface SignInCallback {
        fun onResult(success: Boolean, data: String)
    }

    @JvmStatic
    fun signIn(context: Context, callback: SignInCallback) {
        val option = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(context.getString(R.string.default_web_client_id))
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()

        CredentialManager.create(context).getCredentialAsync(
            context, request, CancellationSignal(), ContextCompat.getMainExecutor(context),
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    val credential = result.credential
                    if (credential is CustomCredential &&
                        credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                    ) {
                        callback.onResult(true, GoogleIdTokenCredential.createFrom(credential.data).id)
                    } else {
                        callback.onResult(false, "Unexpected credential: ${credential.type}")
                    }
                }

                override fun onError(e: GetCredentialException) {
                    callback.onResult(false, e.message ?: e.type)
                }
            })
    }
}
