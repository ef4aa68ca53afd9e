package app.main;

import app.exit.ActivityInjector;

/**
 * Lets the activity-level component also inject ExitConfirmActivity.
 */
public abstract class BaseAppInjector implements l.a.a.c.c.e_2.a, l.a.b.a, ActivityInjector {

}
