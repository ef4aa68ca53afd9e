package app.main;

/**
 * Selects AppComponent's constructors; callers pass null.
 */
public final class AccessMarker {
}
