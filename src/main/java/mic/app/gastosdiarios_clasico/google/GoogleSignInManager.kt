/*
 * Signs a user into Firebase Authentication with a Google account and reports the outcome through
 * OnSignIn. start() stores the listener, checks connectivity and either answers at once from the
 * isSigned flag or launches the Google sign-in intent through the launcher the host passed in. The
 * host must pass that launcher's ActivityResult to handleSignInResult, which extracts the account
 * for authWithGoogle to exchange its ID token for a Firebase credential. start() must run before
 * any result arrives, because the lateinit listener is read on the success and failure paths.
 */
package mic.app.gastosdiarios_clasico.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading
import mic.app.gastosdiarios_clasico.utils.CustomDialog
import mic.app.gastosdiarios_clasico.utils.NetworkState

class GoogleSignInManager(
    private val context: Context,
    val requestSignInGoogle: ActivityResultLauncher<Intent>
) {

    companion object {
        private const val TAG = "GOOGLE_SING_IN"
    }

    interface OnSignIn {
        fun onSigned(success: Boolean, email: String)
    }

    /**
     * The context must be an AppCompatActivity, or construction fails with a ClassCastException;
     * the activity supplies the fragment manager for the loading dialog and the lifecycle for
     * Firebase callbacks.
     */
    private val activity = context as AppCompatActivity
    private val customDialog = CustomDialog(context)
    private val auth = FirebaseAuth.getInstance()
    private val client = GoogleSignIn.getClient(activity, getGoogleSignInOptions())

    /**
     * Assigned only in start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnSignIn
    /**
     * Set to true only after a successful Firebase sign-in and never reset in this class, so later
     * start() calls on the same instance skip the sign-in screen.
     */
    private var isSigned = false
    private var user: FirebaseUser? = null
    private var dialogLoading: DialogLoading? = null

    private fun authWithGoogle(account: GoogleSignInAccount?) {
        Log.i(TAG, "authWithGoogle()")

        if (account != null) {
            // Only the ID token is used and the access token argument is null; the token is
            // present because the options request it with the web client id.
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            // The callback is tied to the activity's lifecycle, and the loading dialog is closed
            // before either outcome is reported.
            auth.signInWithCredential(credential).addOnCompleteListener(activity) {
                hideDialogLoading()
                if (it.isSuccessful) {
                    isSigned = true
                    user = auth.currentUser
                    listener.onSigned(true, getEmail())
                } else {
                    // The error dialog appears only when an exception is attached, but the
                    // listener hears of the failure in every unsuccessful case.
                    it.exception?.let { exception ->
                        customDialog.showDialog(
                            idMessage = R.string.message_error_try_again,
                            message = "authWithGoogle(): ${exception.message}",
                            idDesign = R.layout.dialog_attention
                        )
                    }
                    listener.onSigned(false, "")
                }
            }
        } else {
            // A null account only shows this dialog; no OnSignIn callback follows.
            customDialog.showDialog(
                idMessage = R.string.message_error_try_again,
                message = "account is null",
                idDesign = R.layout.dialog_attention
            )
        }
    }

    private fun getEmail(): String {
        return user?.email ?: ""
    }

    private fun getGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    }

    private fun hideDialogLoading() {
        dialogLoading?.dismiss()
    }

    private fun showDialogLoading() {
        // Before the first successful sign-in user is null, so the dialog receives an empty email.
        dialogLoading = DialogLoading.initGoogle(context, getEmail())
        dialogLoading?.show(activity.supportFragmentManager, "")
    }

    /**
     * Hides the loading dialog first because start() leaves it open while the sign-in screen is
     * shown; on cancel only a toast appears and the listener is not called, on ApiException the
     * listener is told of the failure after the toast.
     */
    fun handleSignInResult(result: ActivityResult) {
        hideDialogLoading()
        Log.i(TAG, "requestSignInGoogle: ${result.resultCode}")

        if (result.resultCode == Activity.RESULT_OK) {
            // getResult rethrows a sign-in failure as ApiException, which the catch turns into a
            // toast and a failed callback.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                authWithGoogle(task.getResult(ApiException::class.java))
            } catch (e: ApiException) {
                Log.e(TAG, "requestSignInGoogle: ${e.message}")
                Toast.makeText(context, "requestSignInGoogle: ${e.message}", Toast.LENGTH_LONG)
                    .show()
                listener.onSigned(false, "")
            }
        } else {
            Toast.makeText(
                context, "requestSignInGoogle -> resultCode: ${result.resultCode}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun start(listener: OnSignIn) {
        Log.i(TAG, "start()")

        this.listener = listener

        // When offline, only the no-network dialog appears and the listener is not called.
        if (NetworkState(context).isOnline()) {
            showDialogLoading()
            // When already signed in, the loading dialog opens and closes again right after the
            // callback, which gets the email of the stored user.
            if (isSigned) {
                listener.onSigned(true, getEmail())
                hideDialogLoading()
            } else {
                // The result arrives later through the host's launcher callback, which is expected
                // to call handleSignInResult.
                requestSignInGoogle.launch(client.signInIntent)
            }
        } else {
            customDialog.showDialog(
                idMessage = R.string.message_not_network,
                message = "",
                idDesign = R.layout.dialog_attention
            )
        }
    }
}
