/*
 * Robolectric tests of app start. Launching passes from the splash activity to the main one, which
 * shows Home with three levels and copies the level files served under storage.root into filesDir.
 * Failed downloads must still reach Home. A network exception emitted on HomeViewModel's events
 * must come out of its state as a failure.
 */
package easy.listen.english

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.home.HomeViewModel
import app.network.NetworkResult
import app.result.Outcome
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherEndsOnHomeWithTheThreeLevelsDownloaded() {
        AppRun.startProcess()
        val (splash, main) = AppRun.launchToMain()
        assertEquals(true, splash.get().isFinishing)

        val home = AppRun.waitFor { AppRun.shown<HomeFragment>(main.get())?.takeIf { it.isResumed } }
        // Each waitFor lambda gives null until its condition holds: first the Home fragment
        // resumed, then the list holding three rows.
        val rows = AppRun.waitFor { home.requireView().findViewById<RecyclerView>(R.id.rcv).takeIf { it.childCount == 3 } }
        assertEquals(listOf("Easy", "Intermediate", "Difficult"),
            (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })

        val served = File(System.getProperty("storage.root"), "app-data.example")
        // The advanced level is served as data_advance_final.txt but saved locally as
        // data_advanced_final.txt.
        for ((local, remote) in listOf("data_easy_final.txt" to "data_easy_final.txt",
                "data_medium_final.txt" to "data_medium_final.txt", "data_advanced_final.txt" to "data_advance_final.txt")) {
            assertEquals(File(served, remote).readText(), File(main.get().filesDir, local).readText())
        }
    }

    @Test
    fun failedDownloadsStillEndOnHome() {
        // The served root is kept here and restored in finally, so later tests in the same JVM
        // still see the served files.
        val served = System.getProperty("storage.root")
        // nothing is served: every level's download fails
        System.setProperty("storage.root", Files.createTempDirectory("nothing").toString())
        try {
            AppRun.startProcess()
            val main = AppRun.launchToMain().second.get()
            AppRun.waitFor { AppRun.shown<HomeFragment>(main)?.takeIf { it.isResumed } }
            assertFalse(File(main.filesDir, "data_easy_final.txt").exists())
        } finally {
            System.setProperty("storage.root", served)
        }
    }

    @Test
    fun aNetworkErrorReachesStateAsAFailure() = runBlocking {
        val viewModel = HomeViewModel()
        // UNDISPATCHED runs the collection of state at once, up to its first suspension, so it is
        // already waiting when the emit below happens. A default start would run only after
        // runBlocking's body suspends.
        val outcome = async(start = CoroutineStart.UNDISPATCHED) { viewModel.state.first() }
        viewModel.events.emit(NetworkResult.NetworkException())
        assertTrue(outcome.await() is Outcome.Failure)
    }
}
