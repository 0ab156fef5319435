/*
 * Holds a shared integer default whose value is zero.
 */
package app.constants2;

public final class Constants {
    public static final int DEFAULT_VALUE = 0;
}
