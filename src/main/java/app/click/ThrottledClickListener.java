/*
 * Wraps a ClickThrottle as a View.OnClickListener, so the throttle's action runs only when more
 * than 600 ms of elapsed realtime have passed since the previous click.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThrottledClickListener implements View.OnClickListener {
    public final ClickThrottle $throttle;

    public ThrottledClickListener(ClickThrottle clickThrottle) {
        $throttle = clickThrottle;
    }

    @Override
    public final void onClick(View it) {
        ClickThrottle throttle = $throttle;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Ignores clicks that follow the previous one within 600 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean shouldHandle = elapsedRealtime - throttle.lastClickTime > 600L;
        // The time is stored even for ignored clicks, so taps at T, T+500 and T+1000 run the
        // action only for the first, since each gap is 500 ms.
        throttle.lastClickTime = elapsedRealtime;
        if (shouldHandle) {
            throttle.action.invoke(it);
        }
    }
}
