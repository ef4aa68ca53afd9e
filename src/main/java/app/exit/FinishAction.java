/*
 * One-argument function that finishes the given ExitConfirmActivity when invoked with a
 * DialogFragment, and returns Unit.
 */
package app.exit;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function1 {
    public final ExitConfirmActivity $activity;

    @Override
    public Object invoke(Object obj) {
        // The argument is only null-checked, and an argument that is not a DialogFragment throws
        // ClassCastException at this cast.
        Intrinsics.checkNotNullParameter((DialogFragment) obj, "it");
        this.$activity.finish();
        return Unit.INSTANCE;
    }

    public FinishAction(ExitConfirmActivity activity) {
        super(1);
        this.$activity = activity;
    }

}
