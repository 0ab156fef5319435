/*
 * Holds one shared integer constant, UNSET, whose value is zero.
 */
package app.constants;

public final class IntConstants {
    public static final int UNSET = 0;
}
