package app.main;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import app.alert.dialog.AlertDialogFragment;
import app.alert.dialog.BaseDialogFragment;
import app.exit.ExitConfirmActivity;

import easy.listen.english.BaseApplication;

import i.p.h0;
import i.p.k0;
import i.p.m0;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Root component holding the application context module. Nested scopes are inner classes, so each
 * can reach its parent's state.
 */
public final class AppComponent extends ActivityComponentBase {
    public final l.a.a.c.d.a applicationContextModule;

    /**
     * The marker argument is ignored and only selects this constructor.
     */
    public AppComponent(l.a.a.c.d.a applicationContextModule, AccessMarker marker) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public l.a.a.c.a.b b() {
        // Returns a new builder on every call, and nothing is cached.
        return new RetainedBuilder(null);
    }

    @Override
    public void inject(BaseApplication baseApplication) {
    }

    public final class ActivityComponent extends ApplicationComponentBase {
        /**
         * Starts as an l.b.b instance. The instanceof check in b() tells whether it has been
         * replaced yet.
         */
        public volatile Object componentHelper = new l.b.b();

        public ActivityComponent(AccessMarker marker) {
        }

        @Override
        public l.a.a.c.a.a a() {
            return new ActivityHolder(null);
        }

        // Lazily creates the retained lifecycle with double-checked locking.
        @Override
        public l.a.a.a b() {
            Object local = componentHelper;
            if (local instanceof l.b.b) {
                // Locks on the current value and re-reads it, so only one thread replaces it.
                synchronized (local) {
                    local = componentHelper;
                    if (local instanceof l.b.b) {
                        local = new l.a.a.c.c.b.e_2();
                        l.b.a.a(componentHelper, local);
                        // The volatile write publishes the new value, so later calls return the
                        // same instance without locking.
                        componentHelper = local;
                    }
                }
            }
            return (l.a.a.a) local;
        }

        public final class ViewModelMapComponent extends FragmentComponentBase {
            public ViewModelMapComponent(h0 savedStateHandle) {
            }

            @Override
            public Map<String, m.a.a<k0>> a() {
                // No view models are registered, so this map is always empty.
                return Collections.emptyMap();
            }
        }

        public final class SavedStateHolder implements l.a.a.c.a.d_2 {
            public h0 savedStateHandle;

            public SavedStateHolder(AccessMarker marker) {
            }
        }

        public final class FragmentComponent extends BaseAppInjector {
            public FragmentComponent(Activity activity) {
            }

            @Override
            public l.a.a.c.a.c b() {
                // The builder holds no fragment until its public field is assigned.
                return new FragmentCBuilder(null);
            }

            @Override
            public void inject(ExitConfirmActivity exitConfirmActivity) {
            }

            public final class FragmentCImpl extends ViewModelComponentBase {
                public FragmentCImpl(Fragment fragment) {
                }

                @Override
                public l.a.a.c.b.b a() {
                    // The cast throws ClassCastException if the application context is not an
                    // Application.
                    Application applicationContext = (Application) AppComponent.this.applicationContextModule.a
                            .getApplicationContext();
                    // A null context fails here with this message rather than being passed on.
                    Objects.requireNonNull(applicationContext,
                            "Cannot return null from a non-@Nullable @Provides method");
                    // The key set and both factory sets are always empty.
                    Set<String> keySet = Collections.emptySet();
                    // A fresh holder on each call, with no saved-state handle set.
                    SavedStateHolder savedStateHolder = ActivityComponent.this.new SavedStateHolder(null);
                    Set<m0.b> activityFactories = Collections.emptySet();
                    Set<m0.b> fragmentFactories = Collections.emptySet();
                    return new l.a.a.c.b.b(applicationContext, keySet, savedStateHolder, activityFactories,
                            fragmentFactories);
                }

                @Override
                public void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment) {
                }

                @Override
                public void injectBaseDialogFragment(BaseDialogFragment inputAudioFragment) {
                }
            }

            public final class FragmentCBuilder implements l.a.a.c.a.c {
                public Fragment fragment;

                public FragmentCBuilder(AccessMarker marker) {
                }
            }
        }

        public final class ActivityHolder implements l.a.a.c.a.a {
            public Activity activity;

            public ActivityHolder(AccessMarker marker) {
            }
        }
    }

    public final class RetainedBuilder implements l.a.a.c.a.b {
        public RetainedBuilder(AccessMarker marker) {
        }
    }
}
