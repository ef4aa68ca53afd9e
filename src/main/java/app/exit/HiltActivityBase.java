/*
 * Activity base that lazily creates one ActivityComponentManager and registers
 * ActivityInjectorImpl in its constructor, so injection runs once the activity has a context.
 */
package app.exit;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock;
    /**
     * Set to true by ActivityInjectorImpl, so injection happens at most once.
     */
    public boolean injected;

    public HiltActivityBase() {
        super();
        this.lock = new Object();
        this.injected = false;
        // Injects as soon as a context is available, or right away if it already is.
        ActivityInjectorImpl listener = new ActivityInjectorImpl(this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (this.component == null) {
            Object localLock = this.lock;
            synchronized (localLock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

}
