/*
 * Three difficulty levels in declaration order, so the ordinals run from 0 for EASY to 2 for
 * ADVANCE.
 */
package app.home;

public enum Difficulty {
    EASY,
    MEDIUM,
    ADVANCE
}
