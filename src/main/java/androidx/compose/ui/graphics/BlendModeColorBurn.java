/*
 * Returns the ordinal of COLOR_BURN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeColorBurn {
    public static int colorBurn() {
        return android.graphics.BlendMode.COLOR_BURN.ordinal();
    }
}
