package app.exit;

import i.b.k.h_2;

public abstract class HiltActivityBase extends h_2 implements l.a.b.b {
    public volatile l.a.a.c.c.a component;
    public final Object lock;
    /**
     * Set by ActivityInjectorImpl before injecting, so a second context never injects twice.
     */
    public boolean injected;

    public HiltActivityBase() {
        super();
        this.lock = new Object();
        this.injected = false;
        // Injects as soon as a context is available, or right away if it already is.
        ActivityInjectorImpl listener = new ActivityInjectorImpl(this);
        i.a.f.a helper = this.h;
        if (helper.b != null) {
            listener.a(helper.b);
        }
        helper.a.add(listener);
    }

    @Override
    public final Object e() {
        // Double-checked locking. The volatile read skips the lock once the component exists, and
        // the second check stops two threads from building two components.
        if (this.component == null) {
            Object localLock = this.lock;
            synchronized (localLock) {
                if (this.component == null) {
                    this.component = new l.a.a.c.c.a(this);
                }
            }
        }
        return this.component.e();
    }

}
