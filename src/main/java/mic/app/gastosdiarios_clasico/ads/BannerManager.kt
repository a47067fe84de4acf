package mic.app.gastosdiarios_clasico.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.utils.PurchaseManager

/**
 * Administrador de banners publicitarios.
 * Responsable de cargar y mostrar banners publicitarios utilizando la plataforma Google AdMob, y también
 * tiene la capacidad de crear un banner específico para informes.
 *
 * @property context El contexto de la actividad actual.
 *
 */

class BannerManager(val context: Context) {

    private val purchaseManager = PurchaseManager(context)
    private var bannerAdMob: AdView? = null
    private var layoutBanner: FrameLayout? = null

    companion object {
        private const val ADS = "AD_BANNER"
    }

    /**
     *  Initiates the loading of the AdMob banner.
     */
    private fun loadBannerAdMob() {
        Log.i(ADS, "loadBannerAdMob()")
        try{
            val adMob = AdMob(context)
            // Before layout the banner width is 0, which makes getBannerSize fall back to the
            // screen width.
            val bannerSize = adMob.getBannerSize((layoutBanner?.width ?: 0).toFloat())
            // An AdView takes its size only once, so a reload after onAdClosed keeps the first one.
            if (bannerAdMob?.adSize == null) bannerAdMob?.setAdSize(bannerSize)
            val requestConfiguration = adMob.requestConfiguration()
            // The request configuration is global to MobileAds, so it is set again before every
            // load.
            MobileAds.setRequestConfiguration(requestConfiguration)
            val rq = AdRequest.Builder().build()
            bannerAdMob?.loadAd(rq)
        }catch(e:NullPointerException){
            Log.e(ADS, "error: ${e.message}")
        }
    }

    /**
     * Sets up the AdMob banner, loads the ad and sets listeners for ad events.
     *
     * @param idAdMob The ad unit ID for the AdMob banner.
     */
    private fun setBannerAdMob(idAdMob: Int) {
        Log.i(ADS, "setBannerAdMob()")

        layoutBanner = (context as Activity).findViewById(R.id.layoutBanner)
        // The old AdView is destroyed and removed first so calling setBanner again does not stack
        // several AdViews in the layout.
        setDestroy()
        layoutBanner?.removeAllViews()

        Log.i(ADS, "purchaseManager.isLicensed: ${purchaseManager.isLicensed()}")

        // Licensed users get no AdView at all, so bannerAdMob stays null and pause, resume and
        // destroy do nothing.
        if (!purchaseManager.isLicensed()) {
            bannerAdMob = AdView(context)
            bannerAdMob?.adUnitId = context.getString(idAdMob)

            layoutBanner?.addView(bannerAdMob)

            loadBannerAdMob()

            // The listener is attached after loadAd is started; the load is asynchronous, so its
            // callbacks normally arrive later.
            bannerAdMob?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.i(ADS, "setBannerAdMob.onAdLoaded()")
                    showBanner(true)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    Log.i(ADS, "setBannerAdMob.onAdFailedToLoad(): ${error.message} (${error.code})")
                    // A failed load collapses the layout with GONE so no empty space is left where
                    // the banner would be.
                    showBanner(false)
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.i(ADS, "setBannerAdMob.onAdClosed()")
                    // After the user returns from a tapped ad a fresh ad is requested into the
                    // same AdView.
                    loadBannerAdMob()
                }
            }
        } else {
            Log.i(ADS, "Banner is hidden!")
            showBanner(false)
        }
    }

    /**
     * Shows or hides the banner based on the specified condition.
     *
     * @param show Boolean indicating whether the banner should be shown (true) or hidden (false).
     */
    private fun showBanner(show: Boolean) {
        layoutBanner?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Method that sets the main AD in Banner, using the ad unit resource passed as parameter
     */
    fun setBanner(idAdMob: Int) {
        setBannerAdMob(idAdMob)
    }

    fun setDestroy(){
        // Call the destroy() method to clean up resources used by the AdView.
        bannerAdMob?.destroy()
    }

    fun setPause(){
        // Pauses the AdView while the Activity is not visible.
        bannerAdMob?.pause() // onPause
    }

    fun setResume() {
        bannerAdMob?.resume() // onResume

        // The license is checked again on resume, so a purchase made while the screen was away
        // hides the banner.
        if (purchaseManager.isLicensed()) {
            layoutBanner?.visibility = View.GONE
        }
    }

    /**
     *   Method that returns a new AdView for the reports banner
     *   Metodo público para anexar el ítem AdView en el Banner
     */
    fun getItemBanner(): AdView {
        // Inline adaptive size with a fixed width of 320.
        val adaptiveSize =
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320)

        val adView = AdView(context)

        adView.adUnitId = context.getString(R.string.id_admob_banner_reports)
        adView.adSize = adaptiveSize

        // Start loading the ad.
        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)

        return adView
    }
}
