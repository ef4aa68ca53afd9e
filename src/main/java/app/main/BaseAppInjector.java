/*
 * Abstract base joining Hilt's activity component, the fragment-builder entry point and the
 * ExitConfirmActivity injector. AppComponent's FragmentComponent extends it.
 */
package app.main;

import app.exit.ActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppInjector implements ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityInjector {

}
