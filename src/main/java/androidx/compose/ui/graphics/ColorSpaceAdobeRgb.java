/*
 * Returns the declaration position of ADOBE_RGB in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceAdobeRgb {
    public static int ADOBE_RGB() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }
}
