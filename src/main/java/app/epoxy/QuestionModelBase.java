/*
 * Binds a Question to a reused row: the question text, one RadioButton per answer inside a
 * RadioGroup, and a result panel. Holder looks up the views once per item view. bind clears and
 * rebuilds the options on every call, then colors and locks them when the question's show-result
 * flag is set. Checking an option goes through OptionCheckListener, which passes the question and
 * the option index to the model's onAnswerSelected callback. The row only reflects any resulting
 * change to the question when it is bound again.
 */
package app.epoxy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import easy.listen.english.Question;
import easy.listen.english.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public abstract class QuestionModelBase extends EpoxyModelWithHolder<QuestionModelBase.Holder> {

    /**
     * The item shown by bind; when it is null, the text is empty, no options are added and the
     * result panel is hidden.
     */
    public Question question;
    /**
     * Receives the question and the zero-based index of the option the user checks; when it is
     * null, checks are ignored.
     */
    public Function2<? super Question, ? super Integer, Unit> onAnswerSelected;

    @Override
    public void bind(Holder holder) {
        TextView tvQuestion = holder.tvQuestion;
        // A null view means bindView has not run on this holder, so access fails at once with
        // Kotlin's uninitialized-property error.
        if (tvQuestion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_question");
            throw null;
        }
        tvQuestion.setText(question != null ? question.getQuestions() : null);
        // Holders are reused between rows, so the buttons from the previously bound question must
        // be removed before this question's buttons are added.
        holder.getRdgAnswer().removeAllViews();
        if (question != null) {
            int index = 0;
            Iterable answers = question.getAnswers();
            if (answers != null) {

                for (Object item : answers) {
                    // index only turns negative after wrapping past Integer.MAX_VALUE, and the
                    // loop reports that case as an overflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    // Each answer must be a non-null String: another type fails this cast, and
                    // null fails at hashCode below.
                    String answer = (String) item;

                    final RadioButton radioButton = new RadioButton(holder.getRdgAnswer().getContext());
                    radioButton.setText(answer);
                    // IDs keep options apart inside the RadioGroup, and adding the index separates
                    // repeated answers, e.g. two answers "A" get hash+0 and hash+1.
                    radioButton.setId(answer.hashCode() + index);
                    // Restores the user's earlier pick: only the option whose index equals the
                    // stored answer index starts checked.
                    boolean checked = question != null && index == question.getUserAnswerIndex();
                    Timber.d("index user model " + (question != null ? question.getUserAnswerIndex() : null));
                    // The check state is set before the listener is attached, so restoring a saved
                    // pick does not call onAnswerSelected again.
                    radioButton.setChecked(checked);


                    // The listener holds the model rather than the callback, so a tap invokes
                    // whatever onAnswerSelected holds at that moment.
                    radioButton.setOnCheckedChangeListener(new OptionCheckListener(index, this, holder));
                    Boolean show = question != null ? question.isShowResult() : null;
                    // Throws if the question returns no show-result flag.
                    Intrinsics.checkNotNull(show);
                    // Example with answerCorrect 2 and the user's pick 0: option 2 gets the
                    // correct-answer color, option 0 the wrong-pick color, and option 1 the plain
                    // background.
                    if (show) {
                        // Once the result is shown, the correct option is green and a wrong pick is red
                        if (question != null && index == question.getAnswerCorrect()) {
                            radioButton.setBackgroundColor(-16711936);
                        } else if (checked) {
                            radioButton.setBackgroundColor(-65536);
                        } else {
                            radioButton.setBackgroundColor(-1);
                        }
                    } else {
                        // Until the result is revealed, every option gets the same background.
                        radioButton.setBackgroundColor(-1);
                    }
                    Boolean disable = question != null ? question.isShowResult() : null;
                    Intrinsics.checkNotNull(disable);
                    // Options are locked once the result is shown, so the chosen answer can no
                    // longer change.
                    radioButton.setEnabled(!disable);
                    holder.getRdgAnswer().addView(radioButton);
                    ++index;
                }
            }
        }
        LinearLayout layoutResult = holder.layoutResult;
        if (layoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout_result");
            throw null;
        }
        // The panel is hidden when there is no question or when its result is not revealed.
        layoutResult.setVisibility(!(question != null ? question.isShowResult() : false) ? View.GONE : View.VISIBLE);

        TextView tvResult = holder.tvResult;
        if (tvResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_result");
            throw null;
        }
        // areEqual compares with equals and accepts nulls, so with no question both sides are null
        // and the text reads "Correct!", although the panel is hidden then.
        tvResult.setText(Intrinsics.areEqual(question != null ? question.getUserAnswerIndex() : null, question != null ? question.getAnswerCorrect() : null) ? "Correct!" : "Incorrect.");
        TextView tvResultColor = holder.tvResult;
        if (tvResultColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_result");
            throw null;
        }
        // Uses the same comparison as the text above, so the message and its color always agree.
        tvResultColor.setTextColor(Intrinsics.areEqual(question != null ? question.getUserAnswerIndex() : null, question != null ? question.getAnswerCorrect() : null) ? -16711936 : -65536);
        TextView tvContentResult = holder.tvContentResult;
        if (tvContentResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_content_result");
            throw null;
        }
        tvContentResult.setText(question != null ? question.getAnswerCorrectContent() : null);
    }

    // Reports the question and the option's index when that option becomes checked
    private static final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
        private final int position;
        private final QuestionModelBase model;

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // When another option is checked, the RadioGroup unchecks the previous one, which
            // arrives here as false and is ignored, so a tap reports only the newly checked
            // option.
            if (isChecked) {
                Function2<? super Question, ? super Integer, Unit> onAnswerSelected = this.model.onAnswerSelected;
                if (onAnswerSelected != null) {
                    onAnswerSelected.invoke(this.model.question, this.position);
                }

            }
        }

        OptionCheckListener(int position, QuestionModelBase model, Holder holder) {
            this.position = position;
            this.model = model;
        }


    }

    public static final class Holder extends EpoxyHolder {
        public TextView tvQuestion;
        public RadioGroup rdgAnswer;
        public LinearLayout layoutResult;
        public TextView tvResult;
        public TextView tvContentResult;

        @Override
        public void bindView(View itemView) {
            // Each lookup must succeed in the item layout: a missing ID throws with the quoted
            // expression as its message, and a view of the wrong type fails the cast.
            View findViewById = itemView.findViewById(R.id.tv_question);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_question)");
            this.tvQuestion = (TextView) findViewById;
            View findViewById1 = itemView.findViewById(R.id.rdg_answer);
            Intrinsics.checkNotNullExpressionValue(findViewById1, "itemView.findViewById(R.id.rdg_answer)");
            this.rdgAnswer = (RadioGroup) findViewById1;
            View findViewById2 = itemView.findViewById(R.id.layout_result);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.layout_result)");
            this.layoutResult = (LinearLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_result);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_result)");
            this.tvResult = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tv_content_result);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_content_result)");
            this.tvContentResult = (TextView) findViewById4;
        }

        /**
         * Accessor that bind uses for the options group; it throws if bindView has not filled the
         * field.
         */
        public final RadioGroup getRdgAnswer() {
            RadioGroup radioGroup = this.rdgAnswer;
            if (radioGroup != null) {
                return radioGroup;
            }

            Intrinsics.throwUninitializedPropertyAccessException("rdg_answer");
            throw null;
        }
    }
}
