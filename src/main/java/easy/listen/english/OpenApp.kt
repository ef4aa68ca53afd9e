package easy.listen.english

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import java.util.Date

/**
 * Tracks the last started activity and holds the ad manager, which must be assigned before the
 * first onActivityStarted or the lateinit read throws.
 */
class OpenApp() :  Application.ActivityLifecycleCallbacks, LifecycleObserver  {
    lateinit var appOpenAdManager: AppOpenAdManager
    var currentActivity: Activity?= null

    /** ActivityLifecycleCallback methods.  */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // While an ad is on screen, its own activity must not replace the app activity the ad was
        // shown over.
        if( !appOpenAdManager.isShowingAd ) currentActivity = activity
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /** Interface definition for a callback to be invoked when an app open ad is complete.  */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
    /** Inner class that loads and shows app open ads.  */
    inner class AppOpenAdManager() {
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        var isShowingAd = false
        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
        private var loadTime: Long = 0
        /**
         * Request an ad.
         */
        fun loadAd(context: Context) { // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd|| isAdAvailable()) {
                return
            }
            // Set before the request so repeated calls during a load return early; both load
            // callbacks clear it so a later call can retry.
            isLoadingAd = true
            val request = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
            val adUnitId = context.getString(R.string.app_open_1)
            val loadCallback = object : AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) { // Handle the error.
                    isLoadingAd = false
                    Log.d("MyApplication", "onAdFailedToLoad: ${loadAdError.message}")
                }
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // Load time drives the expiry check in isAdAvailable.
                    loadTime = Date().time
                    Log.d("MyApplication", "onAdLoaded.")
                }
            }
            AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
        }
        /** Check if ad exists and was loaded less than four hours ago.  */
        private fun isAdAvailable(): Boolean {
            // 14400000 ms = 4 h × 60 min × 60 s × 1000 ms.
            return appOpenAd != null && Date().time - loadTime < 14400000L
        }

        /**
         * Show the ad if one isn't already showing.
         */
        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener
        ) { // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("MyApplication", "The app open ad is already showing.")
                return
            }
            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("MyApplication", "The app open ad is not ready yet.")
                // The listener runs at once so the caller is not left waiting, and a load starts
                // for a later show.
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            Log.d("MyApplication", "Will show ad.")
            appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() { // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("MyApplication", "onAdDismissedFullScreenContent.")
                    onShowAdCompleteListener.onShowAdComplete()
                    // Starts loading the next ad at once; the dismissed one was cleared above.
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) { // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("MyApplication", "onAdFailedToShowFullScreenContent: ${adError.message}")
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }
                override fun onAdShowedFullScreenContent() { // Called when fullscreen content is shown.
                    Log.d("MyApplication", "onAdShowedFullScreenContent.")
                }
            })
            // Set before showing so a second call in the meantime returns early and
            // onActivityStarted keeps the current activity.
            isShowingAd = true
            appOpenAd!!.show(activity)
        }

    }


}
