/*
 * Returns the declaration position of SMPTE_C in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceSmpteC {
    public static int SMPTE_C() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }
}
