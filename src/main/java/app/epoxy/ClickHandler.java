/*
 * Routes a click on a ShowResultModel button to one of the model's two Practice callbacks, chosen
 * by the type fixed at construction. ShowResultModel.bind creates type 0 for the answer button and
 * type 1 for the script button. Each case passes the model's practice to its callback, and does
 * nothing if that callback is unset.
 */
package app.epoxy;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import easy.listen.english.Practice;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object model;

    public ClickHandler(int i, Object obj) {
        this.type = i;
        this.model = obj;
    }

    @Override
    public final void onClick(View it) {
        Function1<? super Practice, Unit> result;

        // Any type other than 0 or 1 ends in throw null, which raises a NullPointerException.
        switch (type) {
            case 0: {
                ShowResultModel showResultModel = ((ShowResultModel) this.model);

                result = showResultModel.onShowResultClick;
                if (result != null) {
                    Practice practice = showResultModel.practice;
                    // A set callback with a null practice throws here instead of being called.
                    Intrinsics.checkNotNull(practice);
                    result.invoke(practice);
                }
                break;
            }

            case 1: {
                ShowResultModel showResultModel = (ShowResultModel) this.model;

                Function1<? super Practice, Unit> onShowScriptClick = showResultModel.onShowScriptClick;
                if (onShowScriptClick != null) {
                    Practice practice = showResultModel.practice;
                    Intrinsics.checkNotNull(practice);
                    onShowScriptClick.invoke(practice);
                }
                break;
            }

            default:
                throw null;
        }
    }
}
