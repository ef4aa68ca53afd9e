package app.main;

import l.a.a.c.c.b;

/**
 * Base of AppComponent, which must implement inject(BaseApplication).
 */
public abstract class ActivityComponentBase implements b.b_2, l.a.b.a, ApplicationInjector {
}
