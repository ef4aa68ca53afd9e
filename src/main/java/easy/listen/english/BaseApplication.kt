package easy.listen.english

import app.main.AppOpenListener
import app.main.BaseApp
import i.p.e0
import i.p.l_2
import i.p.q_2
import i.p.s
import i.w.t

/**
 * Registers the lifecycle callbacks before the ad manager exists; this works only because the
 * manager is set later in this same method, before any activity starts.
 */
class BaseApplication : BaseApp() {
    lateinit var openApp: OpenApp
    override fun onCreate() {
        super.onCreate()
        openApp = OpenApp()
        registerActivityLifecycleCallbacks(openApp)
        t.A(this)
        e0.o.l.a(object : q_2 {
            override fun f(source: s, event: l_2.a) {
                // ON_START
                if (event.ordinal == 1) {
                    var currentActivity = openApp.currentActivity
                    // No ad while nothing has started yet or while the splash screen is in front.
                    if( currentActivity == null || currentActivity is SplashActivity) return
                    openApp.appOpenAdManager.showAdIfAvailable(
                        currentActivity,
                        AppOpenListener()
                    )
                }
            }
        })
        openApp.appOpenAdManager = easy.listen.english.AppOpenAdManager()
        t.A(this)

    }

}
