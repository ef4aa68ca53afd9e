/*
 * Shows each practice as a clickable Epoxy item and rebuilds whenever practices is reassigned.
 */
package easy.listen.english.practice

import app.practice.PracticeItemModel
import com.airbnb.epoxy.EpoxyController
import easy.listen.english.Practice

class PracticeController(
    var onClick: ((Practice) -> Unit)?,
    val listAds: List<Int>,
) : EpoxyController() {
    var practices: List<Practice> = mutableListOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        practices.forEachIndexed { index, practice ->
            add(PracticeItemModel().apply {
                id(index)
                // Writes the 1-based position into the practice itself, while ids use the 0-based
                // position; e.g. the first item gets id 0 and index 1.
                practice.index = index + 1
                practice(practice)
                onItemClickListener(onClick)
            })
        }
    }

}
