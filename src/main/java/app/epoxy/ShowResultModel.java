/*
 * Epoxy model for a practice summary row with two buttons. bind counts the questions whose user
 * answer index equals the correct index, and when results are shown it puts that score on the
 * answer button. It then attaches ClickHandler instances of type 0 and 1, which forward the
 * practice to onShowResultClick or onShowScriptClick. ResultHolder finds both buttons in bindView,
 * which must run before bind reads them.
 */
package app.epoxy;

import android.view.View;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import easy.listen.english.Practice;
import easy.listen.english.Question;
import easy.listen.english.R;

public abstract class ShowResultModel extends EpoxyModelWithHolder<ShowResultModel.ResultHolder> {
    public Function1<? super Practice, Unit> onShowResultClick;
    public Function1<? super Practice, Unit> onShowScriptClick;
    public Practice practice;

    @Override
    public void bind(ResultHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Practice practice = this.practice;
        Integer questionCount = null;
        if (practice != null && practice.questions != null) {
            questionCount = practice.questions.size();
        }

        int correctQuestionCount = 0;

        Practice practice2 = this.practice;
        if (practice2 != null && practice2.questions != null) {
            for (Question question : practice2.questions) {
                // Only an exact index match counts. For example, answers at indices 1, 2, 0
                // against correct indices 1, 0, 0 give a count of 2.
                if (question.getUserAnswerIndex() == question.getAnswerCorrect()) {
                    correctQuestionCount++;
                }
            }
        }

        Practice practice3 = this.practice;
        Boolean isShowResult = null;
        Question question;
        // Whether results are shown is read from the first question only.
        if (practice3 != null && practice3.questions != null
                && (question = CollectionsKt.firstOrNull(practice3.questions)) != null) {
            isShowResult = question.isShowResult();
        }

        // Throws when there is no practice, no question list or an empty list, because
        // isShowResult stays null in each of these cases.
        Intrinsics.checkNotNull(isShowResult);

        if (isShowResult) {
            // For example, 3 correct answers out of 5 questions gives "See Listening Result
            // (3/5)".
            holder.getBtnShowAnswer().setText("See Listening Result (" + correctQuestionCount + "/" + questionCount + ")");
        } else {
            holder.getBtnShowAnswer().setText("See Listening Result");
        }

        // Each bind sets a new ClickHandler, which replaces any listener left from an earlier bind
        // of a recycled view.
        holder.getBtnShowAnswer().setOnClickListener(new ClickHandler(0, this));
        Button btnShowScript = holder.btnShowScript;
        // Read directly from the field, so holder.bindView must have run first or this throws.
        if (btnShowScript == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnShowScript");
            throw null;
        }
        btnShowScript.setOnClickListener(new ClickHandler(1, this));
    }

    public final class ResultHolder extends EpoxyHolder {
        public MaterialButton btnShowAnswer;
        public MaterialButton btnShowScript;

        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup throws if the layout lacks the id, so a missing button fails here and
            // not in bind.
            View findViewById = itemView.findViewById(R.id.btnShowAnswer);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.btnShowAnswer)");
            btnShowAnswer = (MaterialButton) findViewById;
            View findViewById2 = itemView.findViewById(R.id.btnShowScript);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.btnShowScript)");
            btnShowScript = (MaterialButton) findViewById2;
        }

        /**
         * Throws UninitializedPropertyAccessException instead of returning null before bindView has run.
         */
        public final MaterialButton getBtnShowAnswer() {
            MaterialButton materialButton = btnShowAnswer;

            if (materialButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnShowAnswer");
                throw null;
            } else {
                return materialButton;
            }
        }
    }
}
