/*
 * Holds one shared int constant, zero, under the name NO_ERROR.
 */
package app.auth.constants;

public final class Defaults {
    public static final int NO_ERROR = 0;
}
