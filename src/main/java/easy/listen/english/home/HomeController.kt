/*
 * HomeController turns the category list into one CategoryItemModel per category, and every model
 * shares the same onClickListener.
 */
package easy.listen.english.home

import android.view.View
import app.home.CategoryItemModel
import com.airbnb.epoxy.EpoxyController

class HomeController : EpoxyController() {

    var onClickListener: View.OnClickListener? = null
    var categorys: List<Category> = mutableListOf()
        set(value) {
            // Assigning a new list triggers a rebuild, but changing the existing list in place
            // does not.
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        categorys.forEachIndexed { index, category ->
            val model = CategoryItemModel()
            // The id is the list position, so reordering categories changes which category each id
            // refers to.
            model.id(index)
            model.category(category)
            // The listener is read at build time, so setting onClickListener later takes effect
            // only at the next rebuild.
            model.onClickListener(onClickListener)
            add(model)
        }
    }
}
