package app.main;

import l.a.a.c.c.b;

/**
 * Base of AppComponent.ActivityComponent. It adds no members of its own.
 */
public abstract class ApplicationComponentBase implements l.a.a.b.a, l.a.a.c.c.a.a_2, b.d_2, l.a.b.a {

}
