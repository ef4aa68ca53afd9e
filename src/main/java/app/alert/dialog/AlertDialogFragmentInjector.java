/*
 * HiltDialogFragmentBase's default inject calls this once, on the fragment's first attach.
 */
package app.alert.dialog;

/**
 * Implemented by AppComponent's FragmentCImpl through ViewModelComponentBase.
 */
public interface AlertDialogFragmentInjector {
    void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment);
}
