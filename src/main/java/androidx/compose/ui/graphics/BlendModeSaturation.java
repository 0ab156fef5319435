/*
 * Returns the ordinal of SATURATION in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSaturation {
    public static int saturation() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }
}
