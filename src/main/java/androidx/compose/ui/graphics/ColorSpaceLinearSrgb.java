/*
 * Returns the declaration position of LINEAR_SRGB in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceLinearSrgb {
    public static int LINEAR_SRGB() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }
}
