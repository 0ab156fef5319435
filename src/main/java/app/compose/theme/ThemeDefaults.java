/*
 * Holds a single compile-time constant, a default index of zero.
 */
package app.compose.theme;

public final class ThemeDefaults {

    public static final int defaultIndex = 0;
}
