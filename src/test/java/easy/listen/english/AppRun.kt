/*
 * Plays the platform's part in a run and then drives the UI as a user would: start the process,
 * walk the launcher to MainActivity, open home or a practice, and find lists and rows. All waiting
 * goes through the main looper. idleFor moves virtual time. waitFor polls in real time, so
 * background threads such as downloads and file reads can finish. The helpers read the screen held
 * in R.id.fragment_container, the container that navigation replaces.
 */
package easy.listen.english

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The host's part of a run, as Android does it: process start, the launcher, the next activity. */
object AppRun {
    /**
     * Starts the androidx.startup provider, which runs the app's registered initialisers as a
     * process start does.
     */
    fun startProcess() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Advances the paused main looper's clock by millis, running every task that falls due up to
     * then.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, giving other threads time, until [probe] answers or 10 s have passed. */
    fun <T : Any> waitFor(probe: () -> T?): T {
        // 1000 rounds of a 10 ms sleep make the 10 s limit. idle runs only tasks already due and
        // does not move the clock.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Launches SplashActivity, runs its countdown, starts the MainActivity it asks for and closes the splash. */
    fun launchToMain(duringCountdown: (SplashActivity) -> Unit = {}): Pair<ActivityController<SplashActivity>, ActivityController<MainActivity>> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // At 500 ms the splash is on screen for duringCountdown.
        idleFor(500)
        duringCountdown(splash.get())
        // 1600 ms more makes 2100 ms in all, the same wait AdTest gives the countdown.
        idleFor(1600)
        val next = shadowOf(splash.get()).nextStartedActivity
        // Built from the intent the splash started, so MainActivity receives whatever the splash
        // put in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // as Android does with an activity that has finished
        if (splash.get().isFinishing) splash.pause().stop().destroy()
        return splash to main
    }

    /**
     * Returns null when the container is empty or holds another type, so it can serve directly as
     * a waitFor probe.
     */
    inline fun <reified F : Fragment> shown(main: MainActivity): F? =
        main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? F

    /** Launches to MainActivity and waits for the home list. */
    fun openHome(duringCountdown: (SplashActivity) -> Unit = {}): ActivityController<MainActivity> {
        startProcess()
        val controller = launchToMain(duringCountdown).second
        // Home is ready once its list has laid out three rows, one per level.
        waitFor { shown<Fragment>(controller.get())?.view?.findViewById<RecyclerView>(R.id.rcv)?.takeIf { it.childCount == 3 } }
        return controller
    }

    /** From home, opens the practice at [practice] of the level at [level]. */
    fun openPractice(level: Int, practice: Int, beforeLevel: (MainActivity) -> Unit = {}): ActivityController<MainActivity> {
        val controller = openHome()
        val main = controller.get()
        beforeLevel(main)
        row(list(main), level).performClick()
        // Waits for the level screen to replace home before the practice click, so the click does
        // not land on home's list.
        waitFor { shown<Fragment>(main)?.takeIf { it !is app.home.HomeFragment } }
        row(list(main), practice).performClick()
        waitFor { shown<app.epoxy.ListenFragment>(main) }
        return controller
    }

    /** The list of the screen in front, laid out. */
    fun list(main: MainActivity): RecyclerView =
        waitFor { shown<Fragment>(main)?.takeIf { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rcv)?.takeIf { it.childCount > 0 } }

    /** The row at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        // Scrolling only requests a layout. The view holder exists once the looper has run that
        // layout, hence the wait.
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }
    }
}
