/*
 * Application base that owns the root component manager and injects itself in onCreate before the
 * rest of Application startup runs.
 */
package app.main;

import android.app.Application;

import easy.listen.english.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * ApplicationComponentManager calls this supplier to create the AppComponent, which it then
     * keeps and reuses.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return new AppComponent(new ApplicationContextModule(BaseApp.this), null);
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate. The cast throws ClassCastException if the running
     * application is not a BaseApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).inject((BaseApplication) this);
        super.onCreate();
    }
}
