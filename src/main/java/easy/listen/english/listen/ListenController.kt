/*
 * Renders listening practices as Epoxy rows and keeps answer state in copied lists. Question and
 * script rows call answerChange and showAnswer, which build a new list, assign it (triggering a
 * rebuild) and then pass it to onChangeData.
 */
package easy.listen.english.listen

import android.util.Log
import app.epoxy.DescriptionModel
import app.epoxy.ListenModel
import app.epoxy.QuestionModel
import app.epoxy.ScriptModel
import com.airbnb.epoxy.EpoxyController
import easy.listen.english.Practice
import easy.listen.english.Question

class ListenController(
    val showScript: (Practice) -> Unit,
    val onChangeData: (List<Practice>) -> Unit
) :
    EpoxyController() {
    /**
     * Each assignment schedules a model rebuild, so updates must replace the list rather than
     * change it in place.
     */
    var data = mutableListOf<Practice>()
        set(value) {
            field = value
            requestModelBuild()
        }

    fun answerChange(question: Question, index: Int) {
        // Questions are matched with ==, so every question equal to the given one, in any
        // practice, gets the new index.
        data = data.map {
            it.copy(
                questions =
                it.questions.map { q ->
                    if (q == question) {
                        Log.d("Listen", "index user $index")
                        q.copy(userAnswerIndex = index)
                    } else q
                }.toMutableList()
            )
        }.toMutableList()
        onChangeData.invoke(data)
    }

    override fun buildModels() {
        // Each practice yields two description rows, a listen row, one row per question and a
        // script row; ids include the practice index so rows of different practices stay distinct.
        data.forEachIndexed { index, practice ->
            add(DescriptionModel().apply {
                id("pre $index")
                title("Pre-Listening Exercises")
                description(practice.des)
            })
            add(DescriptionModel().apply {
                id("idioms $index")
                title("Idioms")
                description(practice.idiomHtml)
            })
            add(ListenModel().apply {
                id("listen $index")
                // Drops quotes and spaces from the title, e.g. My "Day" Out becomes MyDayOut.
                val sb = practice.title.replace("\"", "").replace(" ", "")
                this.fileName(sb)

                this.url(practice.resourceLink)
            })
            practice.questions.forEachIndexed { qindex, question ->
                val builder = QuestionModel().apply {
                    id("question $index$qindex")
                    this.question(question)
                    this.onAnswerSelected { q, i ->
                        answerChange(q, i)
                    }

                }
                add(builder)
            }
            add(ScriptModel().apply {
                id("script $index")
                this.practice(practice)
                this.onShowResultClick {
                    showAnswer(it)
                }
                this.onShowScriptClick {
                    showScript.invoke(it)
                }

            })
        }
    }

    fun showAnswer(practice: Practice) {
        // Sets isShowResult on every question in data, then reassigns so the rebuild is requested
        // before onChangeData receives the list.
        data = data.map {
            it.copy(
                questions = it.questions.map { q ->
                    q.copy(
                        isShowResult = true
                    )
                }.toMutableList(),
            )
        }.toMutableList()
        onChangeData.invoke(data)
    }

}
