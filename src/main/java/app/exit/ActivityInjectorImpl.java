package app.exit;

import android.content.Context;

public class ActivityInjectorImpl implements i.a.f.b {
    public final HiltActivityBase host;

    public ActivityInjectorImpl(HiltActivityBase activity) {
        this.host = activity;
    }

    @Override
    public void a(Context context) {
        HiltActivityBase host = this.host;
        // The injected flag makes injection run at most once per activity, even if a context
        // arrives again.
        if (!host.injected) {
            host.injected = true;
            ((ActivityInjector) host.e()).inject((ExitConfirmActivity) host);
        }
    }
}
