/*
 * Holds a single integer constant, DEFAULT_MODE, fixed at zero.
 */
package app.defaults;

public final class DefaultValues {
    public static final int DEFAULT_MODE = 0;
}
