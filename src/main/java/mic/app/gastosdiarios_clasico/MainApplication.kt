package mic.app.gastosdiarios_clasico

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mic.app.gastosdiarios_clasico.server.Services
import mic.app.gastosdiarios_clasico.utils.Functions

/**
 *  MainApplication is responsible for initializing various features and configurations
 *  for the application. It extends MultiDexApplication to handle multi-dex support.
 *
 *  @property mRequestQueue Queue for handling network requests.
 *  @property tracker Google Analytics tracker instance.
 * */

@SuppressLint("VisibleForTests")
class MainApplication : MultiDexApplication() {
    private var mRequestQueue: RequestQueue? = null
    private var tracker: Tracker? = null

    /**
     * Inicializa la aplicación, configura el idioma y la inicialización de servicios como Firebase y AdMob.
     */
    override fun onCreate() {
        super.onCreate()
        // The companion's instance getter returns this reference, so it stays null until onCreate
        // has run; anything reading it earlier gets null.
        mInstance = this

        FirebaseApp.initializeApp(this)
        // Crashlytics is obtained only after FirebaseApp has been initialized on the line above;
        // swapping the order would make getInstance fail.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Obtener el idioma guardado en las preferencias
        val preferences = Functions(this).sharedPreferences
        val language = preferences.getString("application_language", "")

        // An empty stored language is treated like a missing one, so Lingver falls back to its own
        // default instead of receiving an empty locale.
        if (language.isNullOrEmpty()) {
            Lingver.init(this)
        } else {
            Lingver.init(this, language)
        }

        // Inicializa el SDK de Mobile Ads en una coroutine
        CoroutineScope(Dispatchers.IO).launch {
            // Ad SDK setup runs off the main thread so onCreate is not held up; banners requested
            // before it finishes still go through MobileAds.
            MobileAds.initialize(this@MainApplication, AdInitializationListener())
        }
    }

    /**
     * Adjunta el contexto base con soporte MultiDex.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded during startup.
        MultiDex.install(this)
    }

    /**
     * Instancia global de la aplicación.
     * This is part of the Singleton pattern, used to
     * ensure that a class has only one instance and
     * provides a global point of access to it.
     */
    companion object {
        private var mInstance: MainApplication? = null

        @JvmStatic
        val instance: MainApplication?
            get() = mInstance
        const val TAG = "APP_CONTROLLER"

        /**
         * Logs the state the ads SDK reports for each of its adapters.
         */
        @JvmStatic
        fun handleInitStatus(status: InitializationStatus) {
            for ((adapter, adapterStatus) in status.adapterStatusMap) {
                Log.i(TAG, "$adapter: ${adapterStatus.initializationState} ${adapterStatus.description}")
            }
        }
    }

    /**
     * Gets ready to work with Google Analytics
     *
     *
     * This method is synchronized to prevent multiple threads from overwriting the tracker instance.
     *
     * @return Google Analytics Tracker instance associated with the Gastos Diarios/Clásico application.
     */
    @get:Synchronized
    val defaultTracker: Tracker

        get() {
            // The tracker is created lazily once and then reused; the synchronized getter keeps
            // two threads from each creating one.
            if (tracker == null) {
                val analytics = GoogleAnalytics.getInstance(this)
                tracker =
                    analytics.newTracker(R.xml.global_tracker)
            }

            return tracker!!
        }

    /**
     * Getter para mRequestQueue (Crea una cola de solicitudes si es inicialmente nula).
     */
    val requestQueue: RequestQueue
        get() {
            // This getter is not synchronized, so concurrent first calls could each build a Volley
            // queue and one would be replaced.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext, HurlStack { Services.rewriteUrl(it) })
            }

            return mRequestQueue!!
        }

    /**
     * Agrega una solicitud a la cola de solicitudes.
     *
     * @param req La solicitud a agregar.
     * @param tag La etiqueta para la solicitud.
     */
    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // A null or empty tag falls back to TAG, so every request carries a tag that
        // cancelPendingRequests can match.
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue.add(req)
    }

    /**
     * Agrega una solicitud a la cola de solicitudes con la etiqueta APP_CONTROLLER.
     *
     * @param req La solicitud a agregar.
     */
    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG
        requestQueue.add(req)
    }

    /**
     * Cancel all pending request by the specified TAG, it is important
     * to specify a TAG so that the pending/ongoing requests can be canceled.
     *
     * @param tag The tag to specify the request queue
     */
    fun cancelPendingRequests(tag: Any) {
        // If no request was ever queued the queue does not exist, and cancelling is a no-op rather
        // than creating one.
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }
}
