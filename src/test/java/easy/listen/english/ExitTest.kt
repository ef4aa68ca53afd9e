/*
 * Checks how the app leaves and what blocks it. Back first pops the fragment back stack. On an
 * empty stack, Back asks before exiting through AlertDialogFragment. The progress dialog covers
 * the screen and ignores Back. BaseButton drops rapid taps. Each test starts from home through
 * AppRun.openHome.
 */
package easy.listen.english

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.alert.dialog.AlertDialogFragment
import app.home.HomeFragment
import app.practice.PracticeFragment
import app.progress.ProgressDialogFragment
import easy.base.views.BaseButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExitTest {
    /**
     * singleOrNull also yields null if more than one alert had been added.
     */
    private fun alert(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()

    private fun back(main: MainActivity) {
        main.onBackPressed()
        // 100 ms lets the pop, or the dialog's show transaction, run.
        AppRun.idleFor(100)
    }

    @Test
    fun backPopsAnEntryThenAsksBeforeExiting() {
        val main = AppRun.openHome().get()
        AppRun.row(AppRun.list(main), 0).performClick()
        AppRun.waitFor { AppRun.shown<PracticeFragment>(main) }
        // Back on the practice list pops its entry and leaves the stack empty, with no prompt.
        back(main)
        assertTrue(AppRun.shown<HomeFragment>(main) != null)
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        assertNull(alert(main))

        // Back on home, with nothing left to pop, opens the exit prompt instead.
        back(main)
        assertTrue(alert(main)!!.requireDialog().isShowing)
        val dialog = alert(main)!!.requireView()
        assertEquals("Do you want to exit the app?", dialog.findViewById<TextView>(R.id.text_message).text.toString())
        assertEquals("OK", dialog.findViewById<TextView>(R.id.button_ok).text.toString())
        assertEquals("Cancel", dialog.findViewById<TextView>(R.id.button_cancel).text.toString())
        // Cancel dismisses the prompt, and the activity keeps running.
        dialog.findViewById<View>(R.id.button_cancel).performClick()
        AppRun.idleFor(100)
        assertNull(alert(main))
        assertFalse(main.isFinishing)

        back(main)
        // OK finishes the activity.
        alert(main)!!.requireView().findViewById<View>(R.id.button_ok).performClick()
        AppRun.idleFor(100)
        assertTrue(main.isFinishing)
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun progressDialogFillsTheScreenAndBackDoesNotDismissIt() {
        val main = AppRun.openHome().get()
        // Shown under a tag so the fragment can be found again.
        ProgressDialogFragment().show(main.supportFragmentManager, "progress")
        AppRun.idleFor(100)
        val progress = main.supportFragmentManager.findFragmentByTag("progress") as ProgressDialogFragment
        val dialog = progress.requireDialog()
        assertTrue(progress.requireView() is FrameLayout)
        // Both dimensions are MATCH_PARENT, so the dialog's window covers the screen.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.height)
        // Back sent to the dialog leaves it showing and the fragment still added.
        dialog.onBackPressed()
        AppRun.idleFor(100)
        assertTrue(dialog.isShowing)
        assertTrue(progress.isAdded)
    }

    @Test
    fun baseButtonDropsTapsWithin600msOfThePreviousTap() {
        val main = AppRun.openHome().get()
        // The confirm layout's OK button is a BaseButton. It is inflated on its own, so no dialog
        // is involved.
        val button = main.layoutInflater.inflate(R.layout.alert_confirm, null).findViewById<BaseButton>(R.id.button_ok)
        var taps = 0
        button.setViewOnClickListener { taps++ }
        button.performClick()
        assertEquals(1, taps)
        AppRun.idleFor(600)
        button.performClick()
        assertEquals("a tap 600 ms after the previous one is dropped", 1, taps)
        AppRun.idleFor(601)
        button.performClick()
        assertEquals(2, taps)
        // The timeline in ms: taps at 0 (run), 600 (dropped), 1201 (run, 601 after the dropped
        // tap) and 1501 (dropped). The tap at 1801 is also dropped: it is 600 after 1201 but only
        // 300 after 1501.
        AppRun.idleFor(300)
        button.performClick()
        AppRun.idleFor(300)
        button.performClick()
        assertEquals("each dropped tap restarts the 600 ms", 2, taps)
    }
}
