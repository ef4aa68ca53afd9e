/*
 * Walks the level and practice screens with the bundled data. It covers home's three levels, a
 * level's practice list, the listening screen's arguments, the transcript and Back. It also checks
 * that each level reads its own data file, with saved answers cleared.
 */
package easy.listen.english

import android.widget.ImageView
import android.widget.TextView
import app.epoxy.ListenFragment
import app.home.Difficulty
import app.main.go
import app.practice.PracticeFragment
import app.transcript.TranscriptFragment
import com.google.android.material.appbar.MaterialToolbar
import easy.listen.english.home.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LevelsTest {
    /**
     * Reads every row through row, which scrolls it into view, so rows beyond the screen are read
     * too.
     */
    private fun texts(main: MainActivity, id: Int): List<String> {
        val list = AppRun.list(main)
        return (0 until list.adapter!!.itemCount).map { AppRun.row(list, it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Reads the toolbar of whichever screen is in the container.
     */
    private fun toolbarTitle(main: MainActivity) =
        AppRun.shown<androidx.fragment.app.Fragment>(main)!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar).title.toString()

    @Test
    fun homeRowOpensItsLevelAndAPracticeRowOpensThePractice() {
        val main = AppRun.openHome().get()
        // One subtitle per level, in list order.
        assertEquals(listOf("Listening for high-beginning ESL students.", "For intermediate-level ESL learners.",
            "For advanced-level ESL learners."), texts(main, R.id.tv_sub))
        val home = AppRun.list(main)
        // The gap between the first two rows is exactly 6 px.
        assertEquals(6, home.getChildAt(1).top - home.getChildAt(0).bottom)
        (0 until 3).forEach { assertNotNull(home.getChildAt(it).findViewById<ImageView>(R.id.img).drawable) }

        AppRun.row(AppRun.list(main), 1).performClick()
        val practices = AppRun.waitFor { AppRun.shown<PracticeFragment>(main) }
        // Row 1 opens the Medium level. Its Category travels in the arguments under CATEGORY.
        assertEquals(Difficulty.MEDIUM, practices.requireArguments().getParcelable<Category>("CATEGORY")!!.type)
        // One entry, so Back returns home.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertEquals("Intermediate", toolbarTitle(main))
        // Numbering starts at 1.
        assertEquals(listOf("1.", "2."), texts(main, R.id.tv_index))
        assertEquals(listOf("Booking a Hotel", "A Day Off"), texts(main, R.id.tv_title))
        assertEquals("A man calls a hotel to book a room. Listen for the dates.", texts(main, R.id.tv_des)[0].trim())

        AppRun.row(AppRun.list(main), 1).performClick()
        val listen = AppRun.waitFor { AppRun.shown<ListenFragment>(main) }
        // The Practice in the arguments keeps quotes around its title, which the list row shows
        // without them.
        assertEquals("\"A Day Off\"", listen.requireArguments().getParcelable<Practice>("PRACTICE")!!.title)
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun scriptButtonShowsTheTranscriptAndBackReturnsToTheListening() {
        val main = AppRun.openPractice(0, 0).get()
        val list = AppRun.list(main)
        AppRun.row(list, list.adapter!!.itemCount - 1).findViewById<TextView>(R.id.btnShowScript).performClick()

        val transcript = AppRun.waitFor { AppRun.shown<TranscriptFragment>(main)?.takeIf { it.isResumed } }
        // The transcript toolbar quotes the title. The listening toolbar, checked after Back,
        // shows the title without quotes.
        assertEquals("Transcript: \"At the Cafe\"", toolbarTitle(main))
        assertEquals("Waiter: Good morning. What would you like?\n\nAnna: A cup of coffee, please. I will drink it here.",
            transcript.requireView().findViewById<TextView>(R.id.tv_script).text.toString().trim())

        main.onBackPressed()
        AppRun.waitFor { AppRun.shown<ListenFragment>(main)?.takeIf { it.isResumed } }
        assertEquals("At the Cafe", toolbarTitle(main))
    }

    @Test
    fun eachLevelReadsItsOwnFileWithEveryAnswerReset() {
        val main = AppRun.openHome().get()
        // The file each level must read its practices from.
        val levels = listOf(Difficulty.EASY to "data_easy_final.txt", Difficulty.MEDIUM to "data_medium_final.txt",
            Difficulty.ADVANCE to "data_advanced_final.txt")
        for ((level, name) in levels) {
            // Each file holds one practice, titled with the file's name, whose single question is
            // already answered and shown. The list proves which file was read, and the listening
            // screen proves the answers were reset.
            File(main.filesDir, name).writeText("""[{"title":"$name","des":"","a":[],"idioms":"","linkMp3":"","script":"",
                "linkFull":"","questions":[{"cauHoi":"q","dapAns":["a","b"],"indexCorrect":1,"dapAnCorrect":"b",
                "isShowResult":true,"userAnswerIndex":1}]}]""")
        }
        for ((level, name) in levels) {
            // Opens each level's list directly, on the back stack over the previous one.
            main.go(fragment = PracticeFragment().apply {
                arguments = android.os.Bundle().apply { putParcelable("CATEGORY", Category(name, "", 0, level)) }
            })
            assertEquals(listOf(name), texts(main, R.id.tv_title))
            AppRun.row(AppRun.list(main), 0).performClick()
            val practice = AppRun.waitFor { AppRun.shown<ListenFragment>(main) }.requireArguments().getParcelable<Practice>("PRACTICE")!!
            // The first practice is numbered 1. Its question comes back unanswered (-1), with the
            // result hidden and the correct answer 1, taken from indexCorrect.
            assertEquals(1, practice.index)
            assertEquals(-1, practice.questions[0].userAnswerIndex)
            assertFalse(practice.questions[0].isShowResult)
            assertEquals(1, practice.questions[0].answerCorrect)
        }
    }
}
