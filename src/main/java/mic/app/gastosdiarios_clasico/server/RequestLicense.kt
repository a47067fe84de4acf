/*
 * Sends license requests to a server with Volley and reports each outcome through
 * OnFinishedListener. insert() posts a purchase record built by getParamsInsert to the insert
 * function. validate() posts only the email and version to the search function, and both requests
 * go to sendRequest. Responses reach private functions in the companion object, which receive this
 * instance explicitly to call success, found and getMessage. A successful search also stores the
 * license state through PurchaseManager before the listener is called.
 */
package mic.app.gastosdiarios_clasico.server

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.JsonObjectRequest
import mic.app.gastosdiarios_clasico.utils.PurchaseManager
import org.json.JSONException
import org.json.JSONObject

class RequestLicense(val context: Context) : Services() {

    companion object {
        const val TAG = "REQUEST_LICENSE"

        const val URL =
            "https://api.example/request_licenses.php?function="

        const val EMAIL = "email"
        const val STORE = "store"
        const val VERSION = "version"
        const val TOKEN = "token"
        const val ORDER_ID = "order_id"
        const val APK_LICENSE = "apk_license"

        const val RECORD = "record"

        const val INSERT = "insert"
        const val SEARCH = "search"

        private fun onInsertResponse(
            listener: OnFinishedListener, requestLicense: RequestLicense, response: JSONObject
        ) {
            // The insert result is the server's success flag and message; the listener runs before
            // the response is logged.
            listener.finish(requestLicense.success(response), requestLicense.getMessage(response))
            Log.i(TAG, response.toString())
        }

        /**
         * A null error message becomes "Unknown error" for both the log and the listener.
         */
        private fun onInsertError(listener: OnFinishedListener, error: VolleyError) {
            VolleyLog.d(TAG, error.message)
            Log.e(TAG, error.message ?: "Unknown error")
            listener.finish(false, error.message ?: "Unknown error")
        }

        private fun onValidateResponse(
            listener: OnFinishedListener, requestLicense: RequestLicense, response: JSONObject
        ) {
            // A successful reply still yields false, with an empty message, when no license is
            // found. updateLicense runs first, so PurchaseManager is current when the listener
            // fires.
            if (requestLicense.success(response)) {
                requestLicense.updateLicense(response)
                listener.finish(requestLicense.found(response), "")
            } else {
                listener.finish(false, requestLicense.getMessage(response))
            }
        }

        private fun onValidateError(listener: OnFinishedListener, error: VolleyError) {
            VolleyLog.d(TAG, error.message)
            Log.e(TAG, error.message ?: "Unknown error")
            listener.finish(false, error.message ?: "Unknown error")
        }
    }

    fun interface OnFinishedListener {
        fun finish(success: Boolean, message: String)
    }

    private fun getParamsInsert(
        email: String, orderId: String?, token: String
    ): JSONObject {

        val jsonObject = JSONObject()

        try {
            jsonObject.put(EMAIL, email)
            jsonObject.put(VERSION, "2")
            // org.json removes the key when null is put, so a null order id leaves order_id out of
            // the request.
            jsonObject.put(ORDER_ID, orderId)
            jsonObject.put(TOKEN, token)
            // store and apk_license are fixed at 1 and 0 for every insert.
            jsonObject.put(STORE, 1)
            jsonObject.put(APK_LICENSE, 0)
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to get params: ${e.message}")
        }

        return jsonObject
    }

    private fun getParamsSearch(email: String): JSONObject {

        val jsonObject = JSONObject()

        try {
            jsonObject.put(EMAIL, email)
            jsonObject.put(VERSION, "2")
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to get params: ${e.message}")
        }

        return jsonObject
    }

    /**
     * Returns an empty object when the response holds no record object, so updateLicense carries
     * on instead of failing.
     */
    private fun getRecord(response: JSONObject): JSONObject {
        return try {
            response.getJSONObject(RECORD)
        } catch (e: JSONException) {
            Log.e(TAG, "getRecord(): ", e)
            JSONObject()
        }
    }

    /**
     * When no license is found, the stored order id is cleared to an empty string and both license
     * flags become false. Otherwise the order id comes from the record, and the apk flag is true
     * only when apk_license equals 1.
     */
    private fun updateLicense(response: JSONObject) {
        Log.i(TAG, "updateLicense()")

        var orderId = ""
        var apkLicense = 0

        if (found(response)) {
            Log.i(TAG, "License found!")
            val record = getRecord(response)
            orderId = getString(record, ORDER_ID)
            apkLicense = getInt(record, APK_LICENSE)
        } else {
            Log.i(TAG, "License not found!")
        }

        val purchaseManager = PurchaseManager(context)
        purchaseManager.setOrderId(orderId)
        purchaseManager.setLicense(found(response))

        if (apkLicense == 1) {
            Log.i(TAG, "APK License is valid!")
            purchaseManager.setApkLicense(true)
        } else {
            Log.i(TAG, "License with order id and token!")
            purchaseManager.setApkLicense(false)
        }
    }

    fun insert(email: String, orderId: String?, token: String, listener: OnFinishedListener) {
        Log.i(TAG, "insert()")

        // The function name is appended as the value of the URL's function query parameter, here
        // insert.
        val request = JsonObjectRequest(
            Request.Method.POST,
            URL + INSERT,
            getParamsInsert(email, orderId, token),
            { onInsertResponse(listener, this, it) },
            { onInsertError(listener, it) }
        )

        sendRequest(request)
    }

    fun validate(email: String, listener: OnFinishedListener) {
        Log.i(TAG, "validate()")

        val request = JsonObjectRequest(
            Request.Method.POST,
            URL + SEARCH,
            getParamsSearch(email),
            { onValidateResponse(listener, this, it) },
            { onValidateError(listener, it) }
        )

        sendRequest(request)
    }
}
