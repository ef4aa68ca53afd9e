/*
 * Pairs a click action with the time of the last click; ThrottledClickListener reads and updates
 * both on each click.
 */
package app.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickThrottle {
    /**
     * Starts at 0 and is overwritten on every click, whether the action ran or not.
     */
    public long lastClickTime;
    public final Function1<View, Unit> action;

    public ClickThrottle(Function1<? super View, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = (Function1<View, Unit>) action;
    }

}
