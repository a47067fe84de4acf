package mic.app.gastosdiarios_clasico.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.utils.Functions

/**
 * Actividad Splash que muestra una pantalla de inicio y realiza verificaciones iniciales antes de dirigir al usuario a la siguiente pantalla.
 */
class ActivitySplash : AppCompatActivity() {
    companion object {
        private const val FIRST_OPEN = "first_open"
        private const val PASSWORD_ENABLED = "password_enabled"
        private const val DELAY = 1000L
        private const val TAG = "ACTIVITY_SPLASH"

        @JvmStatic
        fun runDeferredTask(splash: ActivitySplash) = splash.routeToNextScreen()

        @JvmStatic
        fun isKeepSplashScreen(splash: ActivitySplash) = splash.keepSplashScreen
    }

    private var keepSplashScreen = true
    private lateinit var preferences: SharedPreferences

    /**
     * Método llamado cuando se crea la actividad.
     *
     * @param savedInstanceState Estado guardado de la instancia de la actividad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        // installSplashScreen must be called before super.onCreate, otherwise the splash theme is
        // not applied.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Se prepara la pantalla de presentación para que permanezca visible hasta que se complete la inicialización.
        splashScreen.setKeepOnScreenCondition { keepSplashScreen }

        // Verifica si hay algún fallo al intentar acceder a algún recursos como ImageDrawable
        if (!canAccessToResources()) {
            // On this path keepSplashScreen is never cleared and preferences stay uninitialized,
            // so routeToNextScreen must not run here.
            startActivityAppCorrupted()
            return
        }

        preferences = Functions(this).sharedPreferences

        // Usa un Handler para retrasar la verificación inicial.
        Handler(Looper.getMainLooper()).postDelayed({
            // The callback runs after DELAY milliseconds on the main thread, so the splash is
            // visible for at least about one second.
            routeToNextScreen()
        }, DELAY)
    }

    /**
     * Método que verifica si se puede acceder a los recursos de la aplicación.
     *
     * @return boolean indicando si se puede accder a recursos
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun canAccessToResources(): Boolean {
        try {
            // Loading a known drawable is used as a probe: a missing resource throws
            // NotFoundException and is reported as false.
            ContextCompat.getDrawable(this, R.drawable.pixel)
        } catch (e: Resources.NotFoundException) {
            Log.e("ERROR", "error: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Maneja la lógica después de la inicialización de la pantalla de presentación.
     * Verifica si es la primera apertura, lo que implica mostrar una pantalla de bienvenida.
     * Luego, verifica si la contraseña está activada y muestra la pantalla de contraseña si es necesario.
     * Si no se requiere ninguna acción adicional, continúa con la actividad principal.
     */
    private fun routeToNextScreen() {
        val isPasswordEnabled = preferences.getBoolean(PASSWORD_ENABLED, false)
        // The first-open flag defaults to true, so a fresh install with no stored value always
        // goes to the welcome screen first.
        val isFirstOpen = preferences.getBoolean(FIRST_OPEN, true)

        // Welcome takes priority over the password check: on first open the password screen is
        // skipped even if enabled.
        if (isFirstOpen) {
            startActivityWelcome()
        } else if (isPasswordEnabled) {
            startActivityPassword()
        } else {
            startActivityMain()
        }

        // La inicialización de la aplicación está completa, permite que la pantalla de presentación desaparezca.
        keepSplashScreen = false
    }

    private fun startActivityAppCorrupted() {
        Log.i(TAG, "startActivityAppCorrupted()")
        val intent = Intent(this, ActivityAppCorrupted::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    // Inicia directamente la pantalla main
    private fun startActivityMain() {
        Log.i(TAG, "startActivityMain()")
        val intent = Intent(this, ActivityMain::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    // Solicita primero la verificación de contraseña
    private fun startActivityPassword() {
        Log.i(TAG, "startActivityPassword()")
        val intent = Intent(this, ActivityPassword::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    // Muestra una pantalla de tipo Welcome para la primera vez que abre la aplicación.
    private fun startActivityWelcome() {
        Log.i(TAG, "startActivityWelcome()")
        val intent = Intent(this, ActivityWelcome::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}
