package app.main;

import app.alert.dialog.AlertDialogFragmentInjector;
import app.alert.dialog.BaseDialogFragmentInjector;

/**
 * Base of FragmentCImpl, which must supply both dialog-fragment inject methods.
 */
public abstract class ViewModelComponentBase implements l.a.a.c.b.a, l.a.b.a, AlertDialogFragmentInjector, BaseDialogFragmentInjector {

}
