/*
 * Returns the declaration position of BT709 in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceBt709 {
    public static int BT709() {
        return ColorSpace.Named.BT709.ordinal();
    }
}
