/*
 * Declares the injection call that ActivityInjectorImpl makes on the activity's generated
 * component.
 */
package app.exit;

public interface ActivityInjector {
    void inject(ExitConfirmActivity exitConfirmActivity);
}
