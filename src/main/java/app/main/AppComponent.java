/*
 * Component tree rooted at the application. AppComponent hands out a RetainedBuilder that builds
 * an ActivityComponent. That component gives ActivityHolder builders for FragmentComponent, which
 * gives FragmentCBuilder for FragmentCImpl, while SavedStateHolder builds a ViewModelMapComponent.
 * The inner classes reach outer state directly, so FragmentCImpl reads the context module held by
 * AppComponent. Every inject method has an empty body and the view model map is empty, so the tree
 * supplies only the Application and the default view model factories.
 */
package app.main;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.alert.dialog.AlertDialogFragment;
import app.alert.dialog.BaseDialogFragment;
import app.exit.ExitConfirmActivity;

import easy.listen.english.BaseApplication;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent extends ActivityComponentBase {
    /**
     * Read by FragmentCImpl to supply the Application to the view model factories.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * The marker is not stored, and BaseApp passes null for it.
     */
    public AppComponent(ApplicationContextModule applicationContextModule, AccessMarker marker) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, so every retained component it builds is separate.
        return new RetainedBuilder(null);
    }

    @Override
    public void inject(BaseApplication baseApplication) {
    }

    public final class ActivityComponent extends ApplicationComponentBase {
        /**
         * Starts as a MemoizedSentinel. The instanceof check in getActivityRetainedLifecycle() tells whether it has been
         * replaced yet.
         */
        public volatile Object componentHelper = new MemoizedSentinel();

        public ActivityComponent(AccessMarker marker) {
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a fresh builder on each call, and the activity it collects only reaches
            // FragmentComponent's constructor.
            return new ActivityHolder(null);
        }

        // Lazily creates the retained lifecycle with double-checked locking.
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object local = componentHelper;
            if (local instanceof MemoizedSentinel) {
                // Locks on the sentinel itself. After one thread stores the real lifecycle, other
                // threads see a value that is not a sentinel and return without locking.
                synchronized (local) {
                    local = componentHelper;
                    if (local instanceof MemoizedSentinel) {
                        local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // DoubleCheck.reentrantCheck throws if the field now holds a different
                        // non-sentinel value, which guards against recursive creation.
                        DoubleCheck.reentrantCheck(componentHelper, local);
                        componentHelper = local;
                    }
                }
            }
            return (ActivityRetainedLifecycle) local;
        }

        public final class ViewModelMapComponent extends FragmentComponentBase {
            public ViewModelMapComponent(SavedStateHandle savedStateHandle) {
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // The map is empty because no view models are registered, so a lookup by any key
                // finds nothing.
                return Collections.emptyMap();
            }
        }

        public final class SavedStateHolder implements ViewModelComponentBuilder {
            /**
             * Passed to ViewModelMapComponent at build time, and still null if the setter was
             * never called.
             */
            public SavedStateHandle savedStateHandle;

            public SavedStateHolder(AccessMarker marker) {
            }

            @Override
            public SavedStateHolder savedStateHandle(SavedStateHandle savedStateHandle) {
                this.savedStateHandle = savedStateHandle;
                return this;
            }

            @Override
            public ViewModelMapComponent build() {
                return new ViewModelMapComponent(savedStateHandle);
            }
        }

        public final class FragmentComponent extends BaseAppInjector {
            public FragmentComponent(Activity activity) {
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentCBuilder(null);
            }

            @Override
            public void inject(ExitConfirmActivity exitConfirmActivity) {
            }

            public final class FragmentCImpl extends ViewModelComponentBase {
                public FragmentCImpl(Fragment fragment) {
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // The cast throws ClassCastException if the application context is not an
                    // Application.
                    // A null context fails there with "Cannot return null from a non-@Nullable
                    // @Provides method" rather than being passed on.
                    Application applicationContext =
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
                    Set<String> keySet = Collections.emptySet();
                    // A fresh builder is made on each call, with no SavedStateHandle set yet.
                    SavedStateHolder savedStateHolder = ActivityComponent.this.new SavedStateHolder(null);
                    Set<ViewModelProvider.Factory> activityFactories = Collections.emptySet();
                    Set<ViewModelProvider.Factory> fragmentFactories = Collections.emptySet();
                    // With an empty key set and empty factory sets, the returned factory has no
                    // Hilt view models or extra factories to add.
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext, keySet, savedStateHolder, activityFactories,
                            fragmentFactories);
                }

                @Override
                public void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment) {
                }

                @Override
                public void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment) {
                }
            }

            public final class FragmentCBuilder implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentCBuilder(AccessMarker marker) {
                }

                @Override
                public FragmentCBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentCImpl build() {
                    // Builds a new FragmentCImpl on each call, and the collected fragment goes
                    // only to its constructor.
                    return new FragmentCImpl(fragment);
                }
            }
        }

        public final class ActivityHolder implements ActivityComponentBuilder {
            public Activity activity;

            public ActivityHolder(AccessMarker marker) {
            }

            @Override
            public ActivityHolder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponent(activity);
            }
        }
    }

    /**
     * Each build call creates a new ActivityComponent with its own lazily created lifecycle.
     */
    public final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        public RetainedBuilder(AccessMarker marker) {
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(null);
        }
    }
}
