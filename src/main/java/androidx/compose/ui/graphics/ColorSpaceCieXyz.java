/*
 * Returns the declaration position of CIE_XYZ in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceCieXyz {
    public static int CIE_XYZ() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }
}
