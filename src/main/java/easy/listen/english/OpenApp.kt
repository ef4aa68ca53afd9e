package easy.listen.english

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.zzyx
import com.google.android.gms.internal.ads.zzzd
import i.p.r
import i.w.t
import java.util.Date
import java.util.Objects
import k.d.b.b.a.l_2
import k.d.b.b.a.m_2
import k.d.b.b.a.u.a
import k.d.b.b.a.u.a.a_2
import k.d.b.b.g.a.ck2
import k.d.b.b.g.a.fq2
import k.d.b.b.g.a.hq2
import k.d.b.b.g.a.i1
import k.d.b.b.g.a.j1
import k.d.b.b.g.a.op2
import k.d.b.b.g.a.pc
import k.d.b.b.g.a.u
import k.d.b.b.g.a.zp2

/**
 * Tracks the last started activity and holds the ad manager, which must be assigned before the
 * first onActivityStarted or the lateinit read throws.
 */
class OpenApp() :  Application.ActivityLifecycleCallbacks, r  {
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
        private var appOpenAd: a? = null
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
            val requestBuilder = i1()
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val request = j1(requestBuilder)
            val adUnitId = context.getString(R.string.app_open_1)
            val loadCallback = object : a_2() {
                override fun a(loadAdError: m_2) { // Handle the error.
                    isLoadingAd = false
                    Log.d("MyApplication", "onAdFailedToLoad: ${loadAdError.b_4}")
                }
                override fun b(ad: a) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // Load time drives the expiry check in isAdAvailable.
                    loadTime = Date().time
                    Log.d("MyApplication", "onAdLoaded.")
                }
            }
            t.k(context, "Context cannot be null.")
            t.k(adUnitId, "adUnitId cannot be null.")
            val adapterCreator = pc()
            val requestParcelFactory = op2.a
            try {
                val adSize = zzyx.d()
                val clientApi: fq2 = hq2.g.b
                Objects.requireNonNull(clientApi)
                // A null result skips the request, so neither load callback runs.
                val adManager = zp2(clientApi, context, adSize, adUnitId, adapterCreator).d(context, false) as u?
                val orientation = zzzd(1)
                if (adManager != null) {
                    adManager.Z0(orientation)
                    adManager.M1(ck2(loadCallback, adUnitId))
                    adManager.W(requestParcelFactory.a(context, request))
                }
            } catch (e: RemoteException) {
                k.d.b.b.d.l.k.a.o3("#007 Could not call remote method.", e)
            }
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
            appOpenAd!!.a(object : l_2() {
                override fun a() { // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("MyApplication", "onAdDismissedFullScreenContent.")
                    onShowAdCompleteListener.onShowAdComplete()
                    // Starts loading the next ad at once; the dismissed one was cleared above.
                    loadAd(activity)
                }

                override fun b(adError: k.d.b.b.a.a) { // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("MyApplication", "onAdFailedToShowFullScreenContent: ${adError.b_4}")
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }
                override fun c() { // Called when fullscreen content is shown.
                    Log.d("MyApplication", "onAdShowedFullScreenContent.")
                }
            })
            // Set before showing so a second call in the meantime returns early and
            // onActivityStarted keeps the current activity.
            isShowingAd = true
            appOpenAd!!.b(activity)
        }

    }


}
