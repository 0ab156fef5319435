/*
 * Returns the ordinal of DARKEN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeDarken {
    public static int darken() {
        return android.graphics.BlendMode.DARKEN.ordinal();
    }
}
