/*
 * HiltDialogFragmentBase calls this once, on first attach, for any BaseDialogFragment subclass.
 */
package app.alert.dialog;

/**
 * Implemented by AppComponent's FragmentCImpl through ViewModelComponentBase.
 */
public interface BaseDialogFragmentInjector {
    void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);
}
