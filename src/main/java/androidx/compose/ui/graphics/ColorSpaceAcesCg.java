/*
 * Returns the declaration position of ACESCG in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceAcesCg {
    public static int ACESCG() {
        return ColorSpace.Named.ACESCG.ordinal();
    }
}
