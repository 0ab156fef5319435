/*
 * Returns the declaration position of BT2020 in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceBt2020 {
    public static int BT2020() {
        return ColorSpace.Named.BT2020.ordinal();
    }
}
