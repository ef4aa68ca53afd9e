/*
 * Robolectric tests of the first Easy practice's listening screen, reading each recycler row by
 * its position. Row 0 is the title, 1 the idioms, 2 the media player, 3 and 4 the two questions,
 * and 5 the result button. Answers and the result are given by clicks, each followed by
 * AppRun.idleFor(100) before the views are read again. The tests check the row texts, the answers
 * stored in ListenViewModel, the score and option colours, and that a choice survives recreating
 * the activity.
 */
package easy.listen.english

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.epoxy.ListenFragment
import app.epoxy.ListenViewModel
import androidx.fragment.app.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The listening screen of the first Easy practice: questions 1 (right: 1 "Coffee") and 2 (right: 0 "In the cafe"). */
@RunWith(RobolectricTestRunner::class)
class ListenTest {
    private fun row(main: MainActivity, position: Int): View = AppRun.row(AppRun.list(main), position)
    private fun options(main: MainActivity, question: Int): List<RadioButton> {
        // Question rows follow the three header rows, so question 0 is row 3 and question 1 is row
        // 4. Every child of the group is cast to RadioButton, so a child view of any other type
        // would throw.
        val group = row(main, 3 + question).findViewById<RadioGroup>(R.id.rdg_answer)
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }
    private fun choose(main: MainActivity, question: Int, option: Int) {
        options(main, question)[option].performClick()
        AppRun.idleFor(100)
    }
    private fun showResult(main: MainActivity) {
        row(main, 5).findViewById<TextView>(R.id.btnShowAnswer).performClick()
        AppRun.idleFor(100)
    }
    private fun text(main: MainActivity, position: Int, id: Int) = row(main, position).findViewById<TextView>(id).text.toString().trim()
    /**
     * The background is read as a plain ColorDrawable colour; a drawable of any other type makes
     * the cast throw.
     */
    private fun background(button: RadioButton) = (button.background as ColorDrawable).color

    @Test
    fun rowsAnswersAndTheScoredResult() {
        val main = AppRun.openPractice(0, 0).get()
        assertEquals(listOf("Pre-Listening Exercises", "Listen to Anna ordering a drink. What does she want?"),
            listOf(text(main, 0, R.id.tv_title), text(main, 0, R.id.tv_des)))
        assertEquals("Idioms", text(main, 1, R.id.tv_title))
        // No raw angle bracket may remain in the idioms description, so any markup in it must not
        // show as literal text.
        assertFalse(text(main, 1, R.id.tv_des).contains("<"))
        assertEquals(View.VISIBLE, row(main, 2).findViewById<View>(R.id.img_play_media).visibility)
        assertEquals("What does Anna order?", text(main, 3, R.id.tv_question))
        assertEquals(listOf("Tea", "Coffee", "Juice"), options(main, 0).map { it.text.toString() })
        assertEquals("See Listening Result", text(main, 5, R.id.btnShowAnswer))

        // Question 0 gets its right option 1, and question 1 gets option 2 instead of the right 0,
        // so the score expected below is 1 of 2.
        choose(main, 0, 1)
        choose(main, 1, 2)
        val listen = AppRun.shown<ListenFragment>(main)!!
        // single() needs exactly one practice in the list; its questions keep the chosen option
        // indices.
        val recorded = listen.viewModels<ListenViewModel>().value.practiceList.value!!.single().questions
        assertEquals(listOf(1, 2), recorded.map { it.userAnswerIndex })
        assertEquals(listOf(false, true, false), options(main, 0).map { it.isChecked })
        assertEquals(listOf(false, false, true), options(main, 1).map { it.isChecked })

        showResult(main)
        assertEquals("See Listening Result (1/2)", text(main, 5, R.id.btnShowAnswer))
        assertEquals(listOf("Correct!", "Coffee"), listOf(text(main, 3, R.id.tv_result), text(main, 3, R.id.tv_content_result)))
        assertEquals(Color.GREEN, row(main, 3).findViewById<TextView>(R.id.tv_result).currentTextColor)
        // The right option turns green and a wrong choice turns red. So question 1 shows green on
        // 0 and red on 2, and the rest stay white.
        assertEquals(listOf(Color.WHITE, Color.GREEN, Color.WHITE), options(main, 0).map(::background))
        assertEquals(listOf("Incorrect.", "In the cafe"), listOf(text(main, 4, R.id.tv_result), text(main, 4, R.id.tv_content_result)))
        assertEquals(Color.RED, row(main, 4).findViewById<TextView>(R.id.tv_result).currentTextColor)
        assertEquals(listOf(Color.GREEN, Color.WHITE, Color.RED), options(main, 1).map(::background))
        assertTrue((options(main, 0) + options(main, 1)).none { it.isEnabled })
    }

    @Test
    fun resultWithNothingAnsweredScoresNoneAndMarksOnlyTheRightOptions() {
        val main = AppRun.openPractice(0, 0).get()
        // Before the result is asked for, each question's result block is hidden.
        assertEquals(View.GONE, row(main, 3).findViewById<View>(R.id.layout_result).visibility)
        showResult(main)
        assertEquals("See Listening Result (0/2)", text(main, 5, R.id.btnShowAnswer))
        for (question in 0..1) {
            assertEquals(View.VISIBLE, row(main, 3 + question).findViewById<View>(R.id.layout_result).visibility)
            assertEquals("Incorrect.", text(main, 3 + question, R.id.tv_result))
        }
        // With nothing chosen, no option is red and only the right ones turn green.
        assertEquals(listOf(Color.WHITE, Color.GREEN, Color.WHITE), options(main, 0).map(::background))
        assertEquals(listOf(Color.GREEN, Color.WHITE, Color.WHITE), options(main, 1).map(::background))
    }

    @Test
    fun choiceStaysCheckedWhenTheActivityIsRecreated() {
        val controller = AppRun.openPractice(0, 0)
        choose(controller.get(), 0, 2)
        // Recreating the activity rebuilds the list, so the checked option must come back rather
        // than be lost with the old views.
        controller.recreate()
        assertEquals(listOf(false, false, true), options(controller.get(), 0).map { it.isChecked })
    }
}
