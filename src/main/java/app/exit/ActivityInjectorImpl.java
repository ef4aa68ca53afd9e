/*
 * Runs the activity's injection when its context becomes available. It casts the generated
 * component to ActivityInjector and the host to ExitConfirmActivity.
 */
package app.exit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectorImpl implements OnContextAvailableListener {
    public final HiltActivityBase host;

    public ActivityInjectorImpl(HiltActivityBase activity) {
        this.host = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivityBase host = this.host;
        // The flag is set before injecting, so any later callback skips injection.
        if (!host.injected) {
            host.injected = true;
            ((ActivityInjector) host.generatedComponent()).inject((ExitConfirmActivity) host);
        }
    }
}
