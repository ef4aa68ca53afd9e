/*
 * Sets up the app process: it registers an OpenApp tracker for activity lifecycle events, starts
 * the mobile ads SDK, and each time the whole app returns to the foreground asks the tracker's ad
 * manager to show an app open ad over the last started activity. The manager is assigned here in
 * Application.onCreate, before any activity can start and read it.
 */
package easy.listen.english

import app.main.AppOpenListener
import app.main.BaseApp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds

class BaseApplication : BaseApp() {
    lateinit var openApp: OpenApp
    override fun onCreate() {
        super.onCreate()
        openApp = OpenApp()
        registerActivityLifecycleCallbacks(openApp)
        MobileAds.initialize(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // ON_START
                if (event == Lifecycle.Event.ON_START) {
                    // Copying the mutable property to a local lets the null and type checks below
                    // smart-cast it for the call; currentActivity stays null until OpenApp sees an
                    // activity start.
                    var currentActivity = openApp.currentActivity
                    if( currentActivity == null || currentActivity is SplashActivity) return
                    openApp.appOpenAdManager.showAdIfAvailable(
                        currentActivity,
                        AppOpenListener()
                    )
                }
            }
        })
        openApp.appOpenAdManager = openApp.AppOpenAdManager()
        MobileAds.initialize(this)

    }

}
