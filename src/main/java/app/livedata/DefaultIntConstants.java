/*
 * Holds one public int constant, zero, for use as a default value.
 */
package app.livedata;

public final class DefaultIntConstants {
    public static final int DEFAULT_INT = 0;
}
