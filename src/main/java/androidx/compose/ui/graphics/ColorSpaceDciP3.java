/*
 * Returns the declaration position of DCI_P3 in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceDciP3 {
    public static int DCI_P3() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }
}
