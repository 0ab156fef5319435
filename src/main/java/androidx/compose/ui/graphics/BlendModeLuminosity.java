/*
 * Returns the ordinal of LUMINOSITY in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeLuminosity {
    public static int luminosity() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }
}
