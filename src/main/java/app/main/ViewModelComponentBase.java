/*
 * Abstract base for the fragment component. It joins Hilt's fragment component and view model
 * factory entry point with the alert and base dialog fragment injectors that FragmentCImpl
 * implements.
 */
package app.main;

import app.alert.dialog.AlertDialogFragmentInjector;
import app.alert.dialog.BaseDialogFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, AlertDialogFragmentInjector, BaseDialogFragmentInjector {

}
