package mic.app.gastosdiarios_clasico.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.RequestConfiguration

/**
 * AdMob is a utility class responsible for managing advertisements using the Google AdMob service.
 *
 * @property context The context of the current activity.
 */

class AdMob(private val context: Context) {

    /**
     *  Returns the list of test device IDs used in the AdMob request configuration.
     *
     *  @return The list of test device IDs.
     */
    private fun getTestDevices(): List<String> {
        val testDevices = ArrayList<String>()
        testDevices.add("YOUR_TEST_DEVICE_ID")
        return testDevices
    }

    /**
     * Gets the computed AdSize based on the given width or, if it is zero, the screen width.
     *
     * @param layoutBannerWidth The width of the layout banner view.
     * @return AdSize representing the computed banner size to display ads.
     */
    fun getBannerSize(layoutBannerWidth: Float): AdSize {
        val outMetrics = DisplayMetrics()
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val display = (context as Activity).windowManager.defaultDisplay
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A width of 0 means the banner layout has not been measured yet, so the full screen width
        // is used instead.
        val adWidthPixels = if (layoutBannerWidth == 0f) {
            outMetrics.widthPixels.toFloat()
        } else {
            layoutBannerWidth
        }

        // Pixels are converted to dp for the AdMob API; for example 1080 px at density 2.75 gives
        // 392 dp after truncation.
        val adWidth = (adWidthPixels / density).toInt()

        Log.i("AD_SIZE", "layoutBanner.getWidth(): $layoutBannerWidth")
        Log.i("AD_SIZE", "outMetrics.widthPixels: ${outMetrics.widthPixels}")
        Log.i("AD_SIZE", "density: $density")
        Log.i("AD_SIZE", "adWidthPixels: $adWidthPixels")

        // Usar directamente el método con dos parámetros.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Generates the AdMob request configuration.
     *
     * @return RequestConfiguration to associate the AdMob request.
     */
    fun requestConfiguration(): RequestConfiguration {
        return RequestConfiguration.Builder()
            .setTestDeviceIds(getTestDevices())
            .build()
    }
}
