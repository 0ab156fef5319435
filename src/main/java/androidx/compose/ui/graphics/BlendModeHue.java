/*
 * Returns the ordinal of HUE in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeHue {
    public static int hue() {
        return android.graphics.BlendMode.HUE.ordinal();
    }
}
