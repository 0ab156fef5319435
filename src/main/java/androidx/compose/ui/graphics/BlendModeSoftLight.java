/*
 * Returns the ordinal of SOFT_LIGHT in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSoftLight {
    public static int softLight() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }
}
