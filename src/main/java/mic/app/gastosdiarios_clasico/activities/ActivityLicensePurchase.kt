/*
 * Sells and restores a one-time license through Google Play Billing, and records that license with
 * a license server. On creation the activity shows the stored license state and opens a billing
 * connection. Product details are cached in productDetailsLicense when the product query succeeds.
 * Buying needs an account email first: if none is stored, Google sign-in runs, and its result
 * either starts the billing flow or, when restorePurchase is set, searches the server for an
 * existing license. Purchases are acknowledged, stored through PurchaseManager, inserted on the
 * server and end in a thanks dialog, while an already-owned response marks the license locally and
 * validates again. The companion functions are static entry points that forward to private
 * members, so objects created outside the class can reach them.
 */
package mic.app.gastosdiarios_clasico.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.common.collect.ImmutableList

import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading
import mic.app.gastosdiarios_clasico.google.GoogleCredentialsManager
import mic.app.gastosdiarios_clasico.server.RequestLicense
import mic.app.gastosdiarios_clasico.utils.CustomDialog
import mic.app.gastosdiarios_clasico.utils.Functions
import mic.app.gastosdiarios_clasico.utils.PurchaseManager
import mic.app.gastosdiarios_clasico.utils.Theme

/**
 * Registers itself as the billing client's PurchasesUpdatedListener in startGooglePlayConnection,
 * so every purchase result lands in onPurchasesUpdated.
 */
class ActivityLicensePurchase : FragmentActivity(), PurchasesUpdatedListener {

    /**
     * Each function takes the activity or dialog as an explicit parameter, because a companion
     * object can reach the outer class's private members but other classes cannot.
     */
    companion object {
        private const val TAG = "LICENSE_PURCHASE"

        @JvmStatic
        fun forwardRestoreLicense(purchase: ActivityLicensePurchase, success: Boolean, message: String) =
            purchase.forwardRestoreLicense(success, message)

        @JvmStatic
        fun forwardInsertLicense(purchase: ActivityLicensePurchase, success: Boolean, message: String) =
            purchase.forwardInsertLicense(success, message)

        @JvmStatic
        fun forwardSearchLicense(purchase: ActivityLicensePurchase, success: Boolean, message: String) =
            purchase.forwardSearchLicense(success, message)

        @JvmStatic
        fun forwardShowAlreadyOwnerDialog(purchase: ActivityLicensePurchase) = purchase.forwardShowAlreadyOwnerDialog()

        @JvmStatic
        fun onCredentialsResult(purchase: ActivityLicensePurchase, success: Boolean, message: String) =
            purchase.onCredentialsResult(success, message)

        @JvmStatic
        fun onProductDetailsResult(
            purchase: ActivityLicensePurchase, billingResult: BillingResult, result: QueryProductDetailsResult
        ) = purchase.onProductDetailsResult(billingResult, result)

        @JvmStatic
        fun onAlreadyOwnerDismissed(purchase: ActivityLicensePurchase, dialog: DialogInterface?) =
            purchase.onAlreadyOwnerDismissed(dialog)

        @JvmStatic
        fun onThanksDismissed(purchase: ActivityLicensePurchase, dialog: DialogInterface?) = purchase.onThanksDismissed(dialog)

        @JvmStatic
        fun onPurchaseClicked(purchase: ActivityLicensePurchase, view: View) = purchase.startPurchase()

        @JvmStatic
        fun onRestoreClicked(purchase: ActivityLicensePurchase, view: View) {
            // The flag must be set before sign-in starts, because onCredentialsResult reads it to
            // choose a server search over a new purchase.
            purchase.restorePurchase = true
            purchase.googleCredentials()
        }

        @JvmStatic
        fun openArticleFromDialog(purchase: ActivityLicensePurchase, view: View) = purchase.openArticle()

        @JvmStatic
        fun onServiceReadyQuery(purchase: ActivityLicensePurchase) = purchase.queryGooglePlayProducts()

        @JvmStatic
        fun runQueryGooglePlayProducts(purchase: ActivityLicensePurchase) = purchase.runQueryGooglePlayProducts()

        /**
         * This helper and the two below it dismiss whatever dialog they are given and ignore the
         * view; dismissing fires that dialog's dismiss listener, if it has one.
         */
        @JvmStatic
        fun dismissDialogOnClick(dialog: Dialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun dismissThanksDialog(dialog: Dialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun dismissAlreadyOwnerDialog(dialog: Dialog, view: View) = dialog.dismiss()
    }

    /**
     * Google account email, loaded from PurchaseManager in onCreate and replaced after sign-in;
     * while it is empty, startPurchase asks for sign-in before buying.
     */
    private var email = ""
    /**
     * Chooses the branch taken after sign-in: true searches the server for an existing license,
     * false starts a Play purchase.
     */
    private var restorePurchase = false
    /**
     * Set true only when setup returns OK and false on disconnect; executeServiceRequest reads it
     * to decide whether it must connect first.
     */
    private var isServiceConnected = false

    /**
     * Holds only the most recently shown progress dialog, because googleCredentials and
     * showDialogLoading both overwrite it.
     */
    private  var dialogLoading: DialogLoading? = null

    private lateinit var textOrderId: TextView
    private lateinit var buttonPurchase: Button
    private lateinit var layoutContentBottom: LinearLayout
    private lateinit var customDialog: CustomDialog
    private lateinit var purchaseManager: PurchaseManager

    /**
     * A new client is built on every startGooglePlayConnection call, so this field always points
     * at the latest one.
     */
    private var billingClient: BillingClient? = null
    /**
     * Stays null until a product query returns OK with a non-empty list, and while it is null
     * startGooglePlayPurchase only logs.
     */
    private var productDetailsLicense: ProductDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_purchase)

        customDialog = CustomDialog(this)
        purchaseManager = PurchaseManager(this)
        email = purchaseManager.getUserEmail()

        val rootView = findViewById<View>(android.R.id.content)
        val theme = Theme(this, rootView)

        layoutContentBottom = findViewById(R.id.layoutContentBottom)

        theme.setTextView(R.id.text13)
        theme.setTextView(R.id.text14)
        theme.setTextView(R.id.text15)
        theme.setTextView(R.id.text16)
        theme.setTextView(R.id.text17)
        theme.setTextView(R.id.text18)
        theme.setTextView(R.id.text19)
        theme.setTextView(R.id.text20)
        theme.setTextView(R.id.text21)
        theme.setTextView(R.id.text22)
        theme.setTextView(R.id.text23)

        textOrderId = theme.setTextView(R.id.textOrderId)

        buttonPurchase = findViewById(R.id.buttonPurchase)
        // Purchase button uses the same click class as the article link in the not-found dialog,
        // told apart by the second argument.
        buttonPurchase.setOnClickListener(LicensePurchaseClick(this, 1))

        val buttonGoogle = findViewById<Button>(R.id.buttonGoogle)
        val buttonHuawei = findViewById<Button>(R.id.buttonHuawei)
        // Only the Google button is offered to the user; the other store's button is hidden.
        buttonHuawei.setVisibility(View.GONE)

        buttonGoogle.setOnClickListener(LicensePurchaseClick(this, 2))



        // This call must come after textOrderId, buttonPurchase and layoutContentBottom are bound,
        // because it changes their visibility and reading an unset lateinit field throws.
        updateMessagePurchased(purchaseManager.isLicensed())

        /**
         * Connect to the Billing Service
         */
        startGooglePlayConnection(LicensePurchaseTask(this, 0))
    }

    /**
     * Back routes through closeActivity to get the exit animation; the method returns false for
     * every key code.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            false
        } else {
            false
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        Log.i(TAG, "onPointerCaptureChanged()")
    }

    /**
     * Shows a progress dialog for the current email before sign-in starts; onCredentialsResult
     * closes it again.
     */
    private fun googleCredentials() {
        Log.i(TAG, "googleCredentials()")
        dialogLoading =  DialogLoading.initGoogle(this, email)
        dialogLoading?.show(supportFragmentManager, "")

        GoogleCredentialsManager.signIn(this, LicensePurchaseCallbacks(this, 1))
    }

    /**
     * On success the returned string is the account email, saved in the field and in
     * PurchaseManager before branching. On failure the same string becomes the error detail, shown
     * as "Error: " followed by it.
     */
    private fun onCredentialsResult(success: Boolean, data: String) {
        closeDialogLoading()
        if (success) {
            email = data
            purchaseManager.setUserEmail(data)
            if (restorePurchase) {
                requestSearchLicense()
            } else {
                startGooglePlayPurchase()
            }
        } else {
            showDialogMessageError("Error: $data")
        }
    }

    /**
     * Google Play Billing Library
     */
    private fun startGooglePlayConnection(runnable: Runnable?) {
        Log.i(TAG, "startGooglePlayConnection()")
        // Rebuilding the client here means every reconnect replaces billingClient instead of
        // restarting the old instance.
        val builder: BillingClient.Builder = BillingClient.newBuilder(this)

        val pendingPurchasesParams = PendingPurchasesParams
            .newBuilder()
            .enableOneTimeProducts()
            .build()

        // Pending one-time purchases are allowed; they still reach onPurchasesUpdated, but
        // handleGooglePlayPurchases skips them because their state is not PURCHASED.
        builder.enablePendingPurchases(pendingPurchasesParams)
        builder.setListener(this)
        billingClient = builder.build()

        billingClient?.startConnection(object : BillingClientStateListener {
            // Only clears the flag; the next executeServiceRequest call builds and connects a new
            // client.
            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
                Log.i(
                    TAG,
                    "Try to restart the connection on the next request to Google Play by calling the startConnection() method."
                )
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result leaves the flag false and drops the runnable, so the
                // queued work never runs.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true
                    Log.i(TAG, "BillingClient is ready!")
                    if (runnable != null) {
                        runnable.run()
                    }
                }
            }
        })
    }

    /**
     * Closes any progress dialog first, whatever the outcome, then branches on the response code.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        Log.i(TAG, "onPurchasesUpdated() -> Google Play")
        closeDialogLoading()
        var message = ""
        val response = billingResult.responseCode
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                handleGooglePlayPurchases(purchaseList)
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "User cancelled the purchase flow.")
                Toast.makeText(this, R.string.message_purchase_01, Toast.LENGTH_SHORT).show()
            }

            // Play reports that the account already holds this product, so the license is restored
            // rather than reported as an error.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                requestRestoreLicense()
            }

            else -> {
                // Any other code is shown by its number; for example, a code of 6 produces
                // "responseCode: 6" in both the log and the error dialog.
                response.let { responseCode -> message = "responseCode: $responseCode" }
                Log.w(TAG, message)
                showDialogMessageError(message)
            }
        }
    }

    /**
     * If the product query failed or returned an empty list, tapping purchase only writes a log
     * line.
     */
    private fun startGooglePlayPurchase() {
        Log.i(TAG, "startGooglePlayPurchase()")
        if (productDetailsLicense != null) {
            billingGooglePlayFlow()
        } else Log.i(TAG, "skuDetails is null.")
    }

    private fun queryGooglePlayProducts() {
        Log.i(TAG, "queryGooglePlayProducts()")
        // Hands the task to executeServiceRequest, so it runs at once when connected or after a
        // successful reconnection.
        executeServiceRequest(LicensePurchaseTask(this, 1))
    }

    private fun runQueryGooglePlayProducts() {
        // Does nothing while billingClient is still null.
        billingClient?.queryProductDetailsAsync(getQueryParams(), LicensePurchaseCallbacks(this, 1))
    }

    /**
     * Keeps only the first entry, because getQueryParams names a single product. A failed query or
     * an empty list leaves any earlier cached value untouched.
     */
    private fun onProductDetailsResult(billingResult: BillingResult, resultQuery: QueryProductDetailsResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetailsList = resultQuery.productDetailsList
            if (productDetailsList.isNotEmpty()) {
                productDetailsLicense = productDetailsList[0]
            } else {
                Log.e(TAG, "queryGooglePlayProducts: skuDetailsList is empty!")
            }
        } else {
            Log.i(TAG, "Failed to access inventory: $billingResult")
        }
    }

    /**
     * When not connected, the runnable goes to startGooglePlayConnection and runs only if setup
     * returns OK.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        Log.i(TAG, "executeServiceRequest()")
        if (isServiceConnected) {
            runnable.run()
        } else {
            startGooglePlayConnection(runnable)
        }
    }

    /**
     * Asks for one product, daily_expenses_license, as a one-time INAPP item; ImmutableList comes
     * from Guava.
     */
    private fun getQueryParams(): QueryProductDetailsParams {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("daily_expenses_license")
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        return QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(product)).build()
    }

    /**
     * The !! throws if productDetailsLicense is null, so callers must check it first, as
     * startGooglePlayPurchase does.
     */
    private fun billingGooglePlayFlow() {
        Log.i(TAG, "billingGooglePlayFlow()")
        Log.i(TAG, "productDetailsLicense: $productDetailsLicense")
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetailsLicense!!)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(ImmutableList.of(productDetailsParams))
            .build()

        // The outcome of the flow comes back to onPurchasesUpdated.
        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * A null list does nothing. Each entry in the PURCHASED state is acknowledged on its own, so
     * two purchases would trigger two server inserts.
     */
    private fun handleGooglePlayPurchases(purchases: List<Purchase>?) {
        purchases?.let { list: List<Purchase> ->
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) { // Check purchase state
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The server insert runs only inside this callback after an OK
                    // acknowledgement; any other result ends the work for that purchase here.
                    billingClient?.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { billingResult: BillingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            Log.i(TAG, "Purchase successful! ($purchase)")
                            val orderId = purchase.orderId
                            val purchaseToken = purchase.purchaseToken
                            requestInsertLicense(orderId, purchaseToken)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows progress, then asks the server to validate the email; forwardSearchLicense closes the
     * progress dialog and handles the answer.
     */
    private fun requestSearchLicense() {
        Log.i(TAG, "requestSearchLicense(): $email")
        showDialogLoading()
        RequestLicense(this).validate(email, LicensePurchaseCallbacks(this, 1))
    }

    /**
     * When the license is found, it shows the owned state and dialog and saves the email for
     * backups. When it is not found, doSomething checks for an older license package instead.
     */
    private fun forwardSearchLicense(success: Boolean, data: String) {
        closeDialogLoading()
        if (success) {
            updateMessagePurchased(true)
            showDialogAlreadyOwner()
            saveEmailForBackups(email)
        } else {
            doSomething(email)
        }
    }

    /**
     * The local license is set before the server call, so the owned state does not wait on the
     * reply; forwardRestoreLicense only logs the answer and saves the email.
     */
    private fun requestRestoreLicense() {
        Log.i(TAG, "requestRestoreLicense()")
        purchaseManager.setLicense(true)
        showDialogAlreadyOwner()

        RequestLicense(this).validate(email, LicensePurchaseCallbacks(this, 0))
    }

    private fun forwardShowAlreadyOwnerDialog() {
        // Non-cancelable, so it closes only through its OK button, and its dismiss listener leads
        // to onAlreadyOwnerDismissed.
        val dialog = customDialog.buildDialog(R.layout.dialog_information, false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener(LicensePurchaseDismiss(this, 1))

        val textView1 = customDialog.setTextDialog(R.id.textLine1)
        val textView2 = customDialog.setTextDialog(R.id.textLine2)
        val button1 = customDialog.setButtonDialog(R.id.buttonOk)

        textView1.setText(R.string.promo_bought_01)
        textView2.setText(R.string.promo_bought_02)
        button1.setText(R.string.button_ok)

        button1.setOnClickListener(DialogButtonClick(dialog, 9))
    }

    /**
     * Dismissing the owner dialog ends the activity; the dialog argument is not used.
     */
    private fun onAlreadyOwnerDismissed(dialog: DialogInterface?) {
        finish()
    }

    private fun forwardRestoreLicense(success: Boolean, message: String) {
        Log.i(TAG, "found: $success, message: $message")
        saveEmailForBackups(email)
    }

    /**
     * Local records are written before the server request, so the app counts as licensed whatever
     * the server answers; the store is recorded as the string "1".
     */
    private fun requestInsertLicense(orderId: String?, token: String) {
        Log.i(TAG, "requestInsertLicense()")
        purchaseManager.setLicense(true)
        purchaseManager.setBuyLicenseOnce(true)
        purchaseManager.setOrderId(orderId)
        purchaseManager.setStore("1")

        showDialogLoading()
        RequestLicense(this).insert(email, orderId, token, LicensePurchaseCallbacks(this, 2))
    }

    /**
     * Runs the same steps whether or not the insert succeeded, because success and message are not
     * read.
     */
    private fun forwardInsertLicense(success: Boolean, message: String) {
        closeDialogLoading()
        saveEmailForBackups(email)
        updateMessagePurchased(true)
        showDialogThanks()
    }

    private fun showDialogThanks() {
        val dialog = customDialog.buildDialog(R.layout.dialog_license_purchased, false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener(LicensePurchaseDismiss(this, 0))

        val text1 = customDialog.setTextDialog(R.id.text1)
        val text2 = customDialog.setTextDialog(R.id.text2)
        val textEmail = customDialog.setTextDialog(R.id.textEmail)

        // Reads the email from PurchaseManager, which onCredentialsResult keeps equal to the field
        // after sign-in.
        textEmail.text = purchaseManager.getUserEmail()

        val buttonOk = customDialog.setButtonDialog(R.id.buttonClose)
        buttonOk.setOnClickListener(DialogButtonClick(dialog, 8))
    }

    /**
     * Closing the thanks dialog ends the activity without the exit animation that closeActivity
     * adds.
     */
    private fun onThanksDismissed(dialog: DialogInterface?) {
        finish()
    }

    private fun doSomething(emailUser: String) {
        // Check for a license package from an older version.
        val functions = Functions(this)
        // If the old package exists but isValidLicense returns false, nothing is shown to the
        // user.
        if (functions.existPackageLicence()) {
            if (functions.isValidLicense()) {
                // Register the license found in the old package.
                startActivity(Intent(this@ActivityLicensePurchase, ActivityLicenseRegister::class.java))
                overridePendingTransition(R.anim.bottom_in, R.anim.fade_out)
            }
        } else {
            // No license package was found for this email.
            showDialogNotFound(emailUser)
        }
    }

    /**
     * Stores the email under the key backup_email; apply writes it in the background without
     * blocking.
     */
    private fun saveEmailForBackups(email: String) {
        val functions = Functions(this)
        val sharedPreferences = functions.getSharedPreferences()

        val editor = sharedPreferences.edit()
        editor.putString("backup_email", email)
        editor.apply()
    }

    private fun showDialogLoading() {
        // Overwrites dialogLoading, so a later closeDialogLoading dismisses only this newest
        // dialog.
        dialogLoading =  DialogLoading.initServer(this, email, R.string.message_progress_07)
        dialogLoading?.show(supportFragmentManager, "")
    }

    private fun showDialogAlreadyOwner() {
        // Shows the owner dialog on the main thread after a 500 ms delay; both
        // requestRestoreLicense and forwardSearchLicense go through here.
        Handler(mainLooper).postDelayed(LicensePurchaseTask(this, 2), 500)
    }

    private fun showDialogNotFound(email: String) {
        // Puts the not-found message, then a newline, then the user's email on the first line.
        val line1 = getString(R.string.message_not_found_email) + "\n" + email

        // The second line is the version message with the digit 2 added to its end.
        val line2 = getString(R.string.message_for_version) + "2"

        val dialog = customDialog.buildDialog(R.layout.dialog_license_not_found, false)
        dialog.setCancelable(false)

        val textView1 = customDialog.setTextDialog(R.id.textLine1)
        val textView2 = customDialog.setTextDialog(R.id.textLine2)
        val textView3 = customDialog.setTextDialog(R.id.textLine3)
        val textview4 = dialog.findViewById<TextView>(R.id.textOpenArticle)
        val button1 = customDialog.setButtonDialog(R.id.buttonOk)

        textView1.text = line1
        textView2.text = line2

        // Tapping the article text opens the license article through the shared click class.
        textview4.setOnClickListener(LicensePurchaseClick(this, 0))

        button1.setText(R.string.button_ok)
        button1.setOnClickListener(DialogButtonClick(dialog, 7))
    }

    /**
     * Does nothing if no progress dialog has been created yet; otherwise it dismisses the last one
     * shown.
     */
    private fun closeDialogLoading() {
        if (dialogLoading != null) {
            dialogLoading?.dismiss()
        }
    }

    private fun showDialogMessageError(line2: String) {
        // The first line is the fixed try-again message and the second line is the detail passed
        // in.
        customDialog.showDialog(R.string.message_error_try_again, line2, R.layout.dialog_attention)
    }

    private fun startPurchase() {
        Log.i(TAG, "startPurchase()")
        // Get the Google Play account first.
        if (email.isEmpty()) {
            // Clearing the flag makes the sign-in result lead to a purchase rather than a server
            // search left over from an earlier restore tap.
            restorePurchase = false
            googleCredentials()
        } else {
            startGooglePlayPurchase()
        }
    }

    /**
     * Licensed shows the message and hides the purchase area and button, and shows the order id
     * only if a non-empty one is stored. Unlicensed reverses the first three but leaves
     * textOrderId as it was.
     */
    private fun updateMessagePurchased(purchased: Boolean) {
        val message = findViewById<TextView>(R.id.textMessagePurchased)

        if (purchased) {
            message.visibility = View.VISIBLE
            layoutContentBottom.setVisibility(View.GONE)
            buttonPurchase.setVisibility(View.GONE)

            if (purchaseManager.getOrderId().isNotEmpty()) {
                textOrderId.setVisibility(View.VISIBLE)
                textOrderId.text = purchaseManager.getOrderId()
            }
        } else {
            message.visibility = View.GONE
            layoutContentBottom.setVisibility(View.VISIBLE)
            buttonPurchase.setVisibility(View.VISIBLE)
        }
    }

    private fun closeActivity() {
        finish()
        // Called right after finish, so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.fade_in, R.anim.bottom_out)
    }

    private fun openArticle() {
        try {
            val language = getString(R.string.language)
            val baseURL = getString(R.string.website)
            val complemento = if (language == "spanish") "license-register-v3/" else "license-register-v3/?lang=en"
            val articleEn =  if (language == "portuguese") "license-register-v3/?lang=pt-br" else complemento
            val url = "https://$baseURL/$articleEn"

            val open = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(open)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.message_attention_35, Toast.LENGTH_LONG).show()
            Log.e(TAG, "error: " + e.message)
        }
    }
}
