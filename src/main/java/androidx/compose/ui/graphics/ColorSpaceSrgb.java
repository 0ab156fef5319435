/*
 * Returns the declaration position of SRGB in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceSrgb {
    public static int SRGB() {
        return ColorSpace.Named.SRGB.ordinal();
    }
}
