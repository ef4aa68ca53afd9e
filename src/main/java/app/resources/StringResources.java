/*
 * Holds one int value, assigned at class initialization rather than as a compile-time constant.
 */
package app.resources;

public final class StringResources {
    public static final int mtrl_badge_content_description;

    public StringResources() {
    }

    static {
        mtrl_badge_content_description = 2131623936;
    }
}
