package app.main;

import android.app.Application;

import easy.listen.english.BaseApplication;

import l.a.b.b;

public abstract class BaseApp extends Application implements b {
    public final l.a.a.c.c.c componentManager =
            new l.a.a.c.c.c(
                    new l.a.a.c.c.d_2() {
                    });

    @Override
    public final Object e() {
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.e()).inject((BaseApplication) this);
        super.onCreate();
    }
}
