/*
 * Declares the application injection call that BaseApp.onCreate makes on its generated component.
 */
package app.main;

import easy.listen.english.BaseApplication;

public interface ApplicationInjector {
    void inject(BaseApplication application);
}
