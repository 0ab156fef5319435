/*
 * Holds a single int constant, NONE, set to zero.
 */
package app.auth.relogin;

public final class EmptyFlags {
    public static final int NONE = 0;
}
