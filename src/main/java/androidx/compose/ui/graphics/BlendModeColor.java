/*
 * Returns the ordinal of COLOR in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeColor {
    public static int color() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }
}
