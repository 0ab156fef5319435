/*
 * Holds a second, separate zero int default under the same name.
 */
package app.livedata;

public final class DefaultIntConstantsTwo {
    public static final int DEFAULT_INT = 0;
}
