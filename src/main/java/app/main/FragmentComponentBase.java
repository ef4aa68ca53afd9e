package app.main;

/**
 * Base of ViewModelMapComponent. It declares no members of its own.
 */
public abstract class FragmentComponentBase implements l.a.a.c.b.c.b, l.a.b.a {
}
