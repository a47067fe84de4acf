/*
 * Talks to a remote JSON server over Volley in two steps: a login lookup that yields the user and
 * subscription keys, and an upload of the local database built by JsonDatabase. Both requests are
 * POSTs with the headers from getDefaultHeaders. Both go through send, which sets a retry policy
 * and hands them to the application's request queue. Results come back asynchronously through the
 * two listener interfaces rather than as return values. The keys that requestSearchUser reports
 * are the ones requestSendDatabase takes, so a caller runs the lookup first; handleResult also
 * saves the returned token in shared preferences.
 */
package mic.app.gastosdiarios_clasico.server

import android.content.Context
import android.util.Log
import app.dispatch.ForwardingListener

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import mic.app.gastosdiarios_clasico.MainApplication
import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.files.FileManager
import mic.app.gastosdiarios_clasico.utils.Functions

import org.json.JSONObject

class ServerDailyExpenses4 (private val context: Context) : Services() {
    private val preferences = Functions(context).sharedPreferences

    /**
     * success tells whether a server reply arrived at all, found comes from that reply, and both
     * keys are 0 whenever no account data was read.
     */
    interface OnResponseUser {
        fun onResponse(success: Boolean, found: Boolean, message: String, fkUser: Int, fkSubscription: Int)
    }

    interface OnResponseServer {
        fun onResponse(success: Boolean, message: String)
    }

    private fun getDefaultHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Content-Type"] = "application/json"
        // The header token comes from a string resource, not from the token that handleResult
        // later saves.
        headers["X-Token"] = context.getString(R.string.token_default)

        return headers
    }

    /**
     * Builds a body shaped as {event: user-login, data: {email, password, service, device: {}}},
     * where device is always an empty object.
     */
    private fun getParamsLogin(email: String, password: String, service: Int): JSONObject {
        val json = JSONObject()

        json.put(EVENT, ServerDailyExpenses4.USER_LOGIN)

        val dataJson = JSONObject()

        dataJson.put(EMAIL, email)
        dataJson.put(PASSWORD, password)
        dataJson.put(SERVICE, service)
        dataJson.put(DEVICE, JSONObject())

        json.put(DATA, dataJson)

        return json
    }

    private fun send(request: JsonObjectRequest) {
        val socketTimeout = 0
        val maxRetries = 1
        val backoff = 1f
        // One retry is allowed, and a backoff multiplier of 1 keeps the timeout from growing
        // between attempts.
        val policy = DefaultRetryPolicy(socketTimeout, maxRetries, backoff)
        request.retryPolicy = policy

        // If the application instance is null, the request is never queued and no listener is
        // called.
        MainApplication.instance?.addToRequestQueue(request)
    }

    fun requestSearchUser(email: String, password: String, service: Int, listener: OnResponseUser) {
        Log.i(TAG, "requestSearchUser()")
        val paramsLogin = getParamsLogin(email,password,service)

        val request = object : JsonObjectRequest(
            Method.POST, URL_TOKEN_DEFAULT, paramsLogin,
            Response.Listener {
                Log.i(TAG,"response: $it")

                // A reply that the server marks as unsuccessful still counts as a completed call:
                // the listener gets success=true, found=false and keys 0, 0, so callers must check
                // found and not just success.
                if (success(it)) {
                    handleResult(it,listener)
                } else {
                    listener.onResponse(true,false,getMessage(it),0,0)
                }
            },
            Response.ErrorListener {
                // the password is left out of the log
                Log.i(TAG,"params: email=$email, service=$service")
                it.message?.let { message -> Log.e(TAG, message) }
                // A transport error reports success=false, with an empty message when Volley gives
                // none.
                listener.onResponse(false,false,it.message ?: "",0,0)
            }
        )
        {
            override fun getHeaders(): MutableMap<String, String> {
                return getDefaultHeaders()
            }
        }

        send(request)
    }

    private fun writeToFile(bytes: ByteArray) {
        Log.i(TAG,"writeToFile()")

        try {
            val folderTemporary = FileManager(context).folderTemporary
            val fileNameSend = "jsonSendDatabase.txt"

            val fileTemporary = File(folderTemporary,fileNameSend)

            val fos: FileOutputStream = FileOutputStream(fileTemporary)
            fos.write(bytes)

            fos.close()
        }
        catch (ex: IOException) {
            Log.e(TAG, "writeToFile(): ${ex.message}")
        }
    }

    /**
     * Reads pk_user and pk_subscription from the user_accounts and user_subscriptions objects
     * inside the response data. It stores the token before notifying the listener, so preferences
     * already hold it when the callback runs.
     */
    fun handleResult(jsonResponse: JSONObject, listener: OnResponseUser) {
        val jsonData = getJsonData(jsonResponse)

        val accounts = getJSONObject(jsonData,USER_ACCOUNTS)
        val subscriber = getJSONObject(jsonData,USER_SUBSCRIPTIONS)

        val fkUser = getInt(accounts, PK_USER)
        val fkSubscription = getInt(subscriber, PK_SUBSCRIPTION)

        val token = getString(jsonData, TOKEN)

        val editor = preferences.edit()
        editor.putString(TOKEN, token)
        editor.apply()

        listener.onResponse(true,found(jsonResponse),getMessage(jsonResponse),fkUser,fkSubscription)
    }

    fun requestSendDatabase(email: String, fkUser: Int, fkSubscription: Int, listener: OnResponseServer) {
        Log.i(TAG, "requestSendDatabase()")

        val json = JsonDatabase(context).get(email,fkUser,fkSubscription)

        val request = object : JsonObjectRequest(
            Method.POST, URL_MIGRATION, json,
            Response.Listener {
                Log.i(TAG, "response: $it")

                if (success(it)) {
                    // On success the message is only the user key, for example "fk_user: 42", not
                    // text from the server.
                    listener.onResponse(true,"fk_user: $fkUser")
                } else {
                    listener.onResponse(false,getMessage(it))
                }
            },
            ForwardingListener(listener, 26)
        )
        {
            override fun getHeaders(): MutableMap<String, String> {
                return getDefaultHeaders()
            }
        }

        send(request)
    }

    companion object {
        const val TAG = "SERVER_DE4"
        const val URL_SERVER = "https://websocket-server.budget-tracker.example"

        const val URL_TOKEN_DEFAULT = "${URL_SERVER}/token-default"
        const val URL_MIGRATION = "${URL_SERVER}/migration"

        const val EVENT = "event"
        const val DEVICE = "device"
        const val DATA = "data"
        const val USER_LOGIN = "user-login"

        const val USER_ACCOUNTS = "user_accounts"
        const val USER_SUBSCRIPTIONS = "user_subscriptions"

        const val PK_USER = "pk_user"
        const val PK_SUBSCRIPTION = "pk_subscription"

        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val SERVICE = "service"
        const val TOKEN = "token"

        /**
         * Reports a failed upload with success=false, passing the Volley error message, or an
         * empty string when there is none.
         */
        @JvmStatic
        fun onSendDatabaseError(listener: OnResponseServer, error: VolleyError) {
            try {
                error.message?.let { message -> Log.e(TAG, message) }
                listener.onResponse(false, error.message ?: "")
            } catch (ex: NullPointerException) {
                listener.onResponse(false, ex.message ?: "")
            }
        }
    }
}
