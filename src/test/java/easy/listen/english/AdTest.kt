/*
 * Drives the app-open ad manager through Robolectric's virtual clock and activity controllers. The
 * tests cover a cold start through the splash, returning from the background, ad expiry, an
 * offline load, and the banner on each screen. Each test gets a fresh BaseApplication, so the
 * process lifecycle is attached again before every test. Every activity a test opens is kept and
 * torn down afterwards. Time moves only through idleFor. The tests expect a showing ad to be gone
 * after AppOpenAd.SHOW_MILLIS.
 */
package easy.listen.english

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleAccess
import app.epoxy.ListenFragment
import app.main.AppOpenListener
import app.practice.PracticeFragment
import app.transcript.TranscriptFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.widget.FrameLayout
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class AdTest {
    /**
     * The cast expects the application to be BaseApplication. openApp and ads are getters, so each
     * use reads the live manager.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val openApp get() = app.openApp
    private val ads get() = app.openApp.appOpenAdManager
    /**
     * Every controller a test opens, so closeActivities can take each one that is still alive
     * through pause, stop and destroy.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun attachProcessLifecycle() = ProcessLifecycleAccess.attach(app)

    @After
    fun closeActivities() {
        // Skips activities that a test or launchToMain has already destroyed.
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Lets delayed work queued by those destroys run before the next test starts.
        AppRun.idleFor(1000)
    }

    /**
     * Records the controller and returns it, so a setup chain can end in kept().
     */
    private fun <A : Activity> ActivityController<A>.kept() = also { controllers += it }

    private fun splashToMain(): MainActivity {
        val (splash, main) = AppRun.launchToMain()
        splash.kept(); main.kept()
        // Runs what MainActivity's setup queued, including anything due within 10 ms.
        AppRun.idleFor(10)
        return main.get()
    }

    private fun toBackgroundAndBack(controller: ActivityController<MainActivity>) {
        controller.pause().stop()
        // ProcessLifecycleOwner reports the app's stop only after a short delay. Waiting 1000 ms
        // lets that delay pass, so the restart counts as a return to the foreground.
        AppRun.idleFor(1000)
        controller.restart().resume()
    }

    @Test
    fun splashOpensMainAtOnceWithoutAnAdAndShowsALoadedAdFirst() {
        // First launch: no ad has loaded yet, so after the 2100 ms countdown the splash starts
        // MainActivity and finishes.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().kept()
        AppRun.idleFor(2100)
        assertEquals(MainActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component!!.className)
        assertTrue(first.get().isFinishing)

        // A second launch in the same process finds the ad that loaded during the first countdown.
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().kept()
        AppRun.idleFor(2100)
        assertTrue("the ad loaded after the first countdown shows", ads.isShowingAd)
        // While the ad is on screen, MainActivity has not been started yet. It starts only after
        // the ad is gone.
        assertNull(shadowOf(second.get()).nextStartedActivity)
        AppRun.idleFor(AppOpenAd.SHOW_MILLIS)
        assertFalse(ads.isShowingAd)
        assertEquals(MainActivity::class.java.name, shadowOf(second.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun returningToTheForegroundShowsTheAdOverTheActivityOnce() {
        val main = splashToMain()
        // splashToMain keeps the splash controller first and then the main one, so the last kept
        // controller is MainActivity's.
        val mainController = controllers.last() as ActivityController<MainActivity>
        toBackgroundAndBack(mainController)
        assertTrue(ads.isShowingAd)
        // The ad is shown over MainActivity, the activity that came back.
        assertSame(main, openApp.currentActivity)

        // an activity started while the ad shows, as the ads SDK starts its own
        val adActivity = Robolectric.buildActivity(Activity::class.java).setup().kept()
        assertSame("an activity started while the ad shows does not replace the one it shows over", main, openApp.currentActivity)
        var completed = false
        // A show request while an ad is on screen must neither show another ad nor call the
        // listener.
        ads.showAdIfAvailable(main, object : OpenApp.OnShowAdCompleteListener {
            override fun onShowAdComplete() { completed = true }
        })
        assertFalse("a second show is refused", completed)

        // Ends the first ad, and then the ad's activity is closed.
        AppRun.idleFor(AppOpenAd.SHOW_MILLIS)
        assertFalse(ads.isShowingAd)
        adActivity.pause().stop().destroy()
        toBackgroundAndBack(mainController)
        assertTrue("dismissing loaded the next ad", ads.isShowingAd)
    }

    /** The manager stamps a load with java.util.Date's clock, which the host cannot move: set the stamp. */
    private fun loadedAgo(millis: Long) = ads.javaClass.getDeclaredField("loadTime").apply { isAccessible = true }
        .setLong(ads, Date().time - millis)

    @Test
    fun anAdOlderThanFourHoursIsNotShownAndANewOneLoads() {
        val main = splashToMain()
        // Just under the limit: 4 h is 14,400,000 ms, and a minute less is 14,340,000 ms, so the
        // ad still counts as fresh.
        loadedAgo(4 * 3600 * 1000L - 60_000)
        ads.showAdIfAvailable(main, AppOpenListener())
        assertTrue("an ad loaded just under 4 h ago shows", ads.isShowingAd)
        AppRun.idleFor(AppOpenAd.SHOW_MILLIS)

        // One millisecond past 4 h, at 14,400,001 ms: the stale ad is not shown, and the listener
        // is called at once.
        loadedAgo(4 * 3600 * 1000L + 1)
        var completed = false
        ads.showAdIfAvailable(main, object : OpenApp.OnShowAdCompleteListener {
            override fun onShowAdComplete() { completed = true }
        })
        assertTrue(completed)
        assertFalse(ads.isShowingAd)
        // The expired ad's replacement loads during these 10 ms, and the next request shows it.
        AppRun.idleFor(10)
        ads.showAdIfAvailable(main, AppOpenListener())
        assertTrue("a new ad loaded in its place", ads.isShowingAd)
    }

    @Test
    fun aFailedLoadIsTriedAgainOnTheNextShow() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so the network can be restored after the offline part.
        val network = connectivity.activeNetworkInfo
        // With no active network, no ad can load during the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = splashToMain()
        ads.showAdIfAvailable(main, AppOpenListener())
        assertFalse("no ad could load offline", ads.isShowingAd)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        AppRun.idleFor(10)
        // The first request after reconnecting finds no ad and starts a new load. The second
        // request shows the ad that load produced.
        ads.showAdIfAvailable(main, AppOpenListener())
        AppRun.idleFor(10)
        ads.showAdIfAvailable(main, AppOpenListener())
        assertTrue(ads.isShowingAd)
    }

    @Test
    fun eachScreenHasItsBannerInItsAdContainer() {
        AppRun.startProcess()
        val main = AppRun.openHome().kept().get()
        fun banner(): String {
            // Waits until the front screen is resumed, so a screen on its way out is not read.
            val screen = AppRun.waitFor { AppRun.shown<Fragment>(main)?.takeIf { it.isResumed } }
            // Reads the unit id of the first view in the screen's ad container, which is expected
            // to be its banner.
            return (screen.requireView().findViewById<FrameLayout>(R.id.layout_ads).getChildAt(0) as AdView).adUnitId
        }
        // Home, the practice list, listening and the transcript each carry their own unit id, ad5
        // to ad8.
        assertEquals(main.getString(R.string.ad5), banner())
        AppRun.row(AppRun.list(main), 0).performClick()
        AppRun.waitFor { AppRun.shown<PracticeFragment>(main) }
        assertEquals(main.getString(R.string.ad6), banner())
        AppRun.row(AppRun.list(main), 0).performClick()
        AppRun.waitFor { AppRun.shown<ListenFragment>(main) }
        assertEquals(main.getString(R.string.ad7), banner())
        val list = AppRun.list(main)
        // The transcript opens from the script button in the last row of the listening list.
        AppRun.row(list, list.adapter!!.itemCount - 1).findViewById<TextView>(R.id.btnShowScript).performClick()
        AppRun.waitFor { AppRun.shown<TranscriptFragment>(main) }
        assertEquals(main.getString(R.string.ad8), banner())
    }
}
