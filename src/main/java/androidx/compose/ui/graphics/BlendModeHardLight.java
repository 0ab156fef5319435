/*
 * Returns the ordinal of HARD_LIGHT in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeHardLight {
    public static int hardLight() {
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }
}
