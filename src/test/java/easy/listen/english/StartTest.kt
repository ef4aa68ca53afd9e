package easy.listen.english

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherEndsOnHomeWithTheThreeLevelsDownloaded() {
        AppRun.startProcess()
        val (splash, main) = AppRun.launchToMain()
        assertEquals(true, splash.get().isFinishing)

        val home = AppRun.waitFor { AppRun.shown<HomeFragment>(main.get())?.takeIf { it.isResumed } }
        val rows = AppRun.waitFor { home.requireView().findViewById<RecyclerView>(R.id.rcv).takeIf { it.childCount == 3 } }
        assertEquals(listOf("Easy", "Intermediate", "Difficult"),
            (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })

        val served = File(System.getProperty("storage.root"), "app-data.example")
        for ((local, remote) in listOf("data_easy_final.txt" to "data_easy_final.txt",
                "data_medium_final.txt" to "data_medium_final.txt", "data_advanced_final.txt" to "data_advance_final.txt")) {
            assertEquals(File(served, remote).readText(), File(main.get().filesDir, local).readText())
        }
    }
}
