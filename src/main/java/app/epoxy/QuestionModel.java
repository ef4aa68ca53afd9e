/*
 * Epoxy model that shows one Question with the item_question layout and the binding in
 * QuestionModelBase. Its chained setters store the question and the answer callback, and each
 * calls onMutation first so Epoxy can flag a change made after the model was added to a
 * controller. equals and hashCode cover both fields on top of the superclass state. Epoxy compares
 * these values when diffing models, and the pre- and post-bind checks use them to catch a model
 * altered after it was added.
 */
package app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import easy.listen.english.Question;
import easy.listen.english.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class QuestionModel extends QuestionModelBase implements GeneratedModel<QuestionModelBase.Holder> {

    /**
     * Returns this so setters chain, e.g. new
     * QuestionModel().id(1).question(q).onAnswerSelected(cb).
     */
    public QuestionModel question(Question question) {
        onMutation();
        this.question = question;
        return this;
    }

    public QuestionModel onAnswerSelected(Function2<? super Question, ? super Integer, Unit> onAnswerSelected) {
        onMutation();
        this.onAnswerSelected = onAnswerSelected;
        return this;
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuestionModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            QuestionModel that = (QuestionModel)o;
            // Null-safe field comparison: two null questions count as equal, while a null and a
            // non-null one do not.
            if (this.question != null) {
                if (!this.question.equals(that.question)) {
                    return false;
                }
            } else if (that.question != null) {
                return false;
            }

            if (this.onAnswerSelected != null) {
                if (!this.onAnswerSelected.equals(that.onAnswerSelected)) {
                    return false;
                }
            } else if (that.onAnswerSelected != null) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in with the 31 multiplier, so a different question or callback changes
        // the hash that the bind-time state checks compare against.
        int result = super.hashCode();
        int result2 = result * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + 0;
        result2 = result2 * 31 + (this.question != null ? this.question.hashCode() : 0);
        result2 = result2 * 31 + (this.onAnswerSelected != null ? this.onAnswerSelected.hashCode() : 0);
        return result2;
    }

    @Override
    public QuestionModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public String toString() {
        return "QuestionModel_{question=" + this.question + "}" + super.toString();
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
        // Runs before bind and fails if the model's hash now differs from the one recorded when
        // addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        // Adds the model to the controller, then records its current state for the later pre- and
        // post-bind checks.
        super.addTo(controller);
        super.addWithDebugValidation(controller);
    }


    @Override
    public void unbind(Holder holder) {
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        // The holder starts empty, and its view fields stay null until bindView fills them.
        return new Holder();
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.item_question;
    }
}
