/*
 * Epoxy model for the item_script row, built on ShowResultModel and its ResultHolder. Its chained
 * setters store a Practice and two click callbacks, and each calls onMutation first so a change
 * made after the model was added to a controller can be flagged. equals and hashCode cover the
 * practice and both callbacks on top of the superclass state. Epoxy compares these values when
 * diffing models, and the pre- and post-bind checks use them to catch a model altered after it was
 * added. unbind does nothing here.
 */
package app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import easy.listen.english.Practice;
import easy.listen.english.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ScriptModel extends ShowResultModel implements GeneratedModel<ShowResultModel.ResultHolder> {

    public ScriptModel practice(Practice practice) {
        onMutation();
        this.practice = practice;
        return this;
    }

    /**
     * Callbacks take part in equals, and function objects without their own equals compare by
     * identity, so passing a new lambda on every build makes the model unequal to its previous
     * copy.
     */
    public ScriptModel onShowResultClick(Function1<? super Practice, Unit> onShowResultClick) {
        onMutation();
        this.onShowResultClick = onShowResultClick;
        return this;
    }

    public ScriptModel onShowScriptClick(Function1<? super Practice, Unit> onShowScriptClick) {
        onMutation();
        this.onShowScriptClick = onShowScriptClick;
        return this;
    }

    @Override
    public void handlePostBind(ResultHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ScriptModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ScriptModel that = (ScriptModel)o;
            // Each field is compared null-safely, in the same order in which hashCode folds it in.
            if (this.onShowResultClick != null) {
                if (!this.onShowResultClick.equals(that.onShowResultClick)) {
                    return false;
                }
            } else if (that.onShowResultClick != null) {
                return false;
            }

            if (onShowScriptClick != null) {
                if (!onShowScriptClick.equals(that.onShowScriptClick)) {
                    return false;
                }
            } else if (that.onShowScriptClick != null) {
                return false;
            }

            if (this.practice != null) {
                if (!this.practice.equals(that.practice)) {
                    return false;
                }
            } else if (that.practice != null) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with the two callbacks and the practice; the debug checks
        // compare this value before and after binding, so any field added to equals must also be
        // added here.
        int result = super.hashCode();
        int result2 = result * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + (this.onShowResultClick != null ? this.onShowResultClick.hashCode() : 0);
        result2 = result2 * 31 + (onShowScriptClick != null ? onShowScriptClick.hashCode() : 0);
        result2 = result2 * 31 + (this.practice != null ? this.practice.hashCode() : 0);
        return result2;
    }

    @Override
    public ScriptModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public String toString() {
        return "ScriptModel_{practice=" + this.practice + "}" + super.toString();
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, ResultHolder object, int position) {
        // Fails if the model's hash changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model first, then records its current state for the pre- and post-bind checks.
        super.addWithDebugValidation(controller);
    }


    @Override
    public void unbind(ResultHolder holder) {
    }

    @Override
    public ResultHolder createNewHolder(ViewParent parent) {
        // Each new item view gets its own fresh ResultHolder.
        return new ResultHolder();
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.item_script;
    }
}
