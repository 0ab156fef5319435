/*
 * Returns the ordinal of LINEAR_EXTENDED_SRGB in ColorSpace.Named, and clears a Paint's font
 * variation settings by passing null.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceLinearExtendedSrgb {
    public static int LINEAR_EXTENDED_SRGB() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    public static void clearFontVariationSettings(android.graphics.Paint paint) {
        paint.setFontVariationSettings(null);
    }
}
