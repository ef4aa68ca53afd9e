/*
 * Countdown for SplashActivity. Each tick writes the remaining whole seconds to the activity and
 * to a status TextView, and the finish step opens MainActivity. When the application's OpenApp is
 * available, MainActivity starts only from the ad-complete callback passed to showAdIfAvailable.
 * Otherwise it starts at once.
 */
package app.main;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import easy.listen.english.BaseApplication;
import easy.listen.english.MainActivity;
import easy.listen.english.OpenApp;
import easy.listen.english.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity $activity;
    public final TextView $statusText;

    /**
     * The second and third longs are passed to CountDownTimer as the total time and the tick
     * interval, both in milliseconds.
     */
    public SplashTimer(SplashActivity activity, TextView textView, long j, long j2, long j3) {
        super(j2, j3);
        $activity = activity;
        $statusText = textView;
    }

    @Override
    public void onFinish() {
        $activity.countdownMillis = 0L;
        $statusText.setText("");

        Application application = $activity.getApplication();
        BaseApplication baseApplication;
        if (application instanceof BaseApplication) {
            baseApplication = (BaseApplication) application;
        } else {
            baseApplication = null;
        }

        OpenApp openApp;
        if (baseApplication != null) {
            openApp = baseApplication.openApp;
        } else {
            openApp = null;
        }

        // Reached both when the application is not a BaseApplication and when its openApp is null.
        if (openApp == null) {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            $activity.startActivity(new Intent($activity, MainActivity.class));
            $activity.finish();
            return;
        }

        OpenApp.OnShowAdCompleteListener listener = new OpenApp.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
                SplashTimer.this.$activity.startActivity(new Intent(SplashTimer.this.$activity, MainActivity.class));
                SplashTimer.this.$activity.finish();
            }
        };
        OpenApp.AppOpenAdManager appOpenAdManager = openApp.appOpenAdManager;
        if (appOpenAdManager == null) {
            // Throws when openApp exists but its ad manager was never set, so MainActivity is not
            // started on this path.
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }
        appOpenAdManager.showAdIfAvailable($activity, listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division plus 1 rounds the seconds up: 2500 ms left shows 3, 999 ms shows 1, and
        // exactly 2000 ms shows 3.
        $activity.countdownMillis = millisUntilFinished / 1000 + 1L;
        $statusText.setText("App is done loading in: " + $activity.countdownMillis);
    }

}
