/*
 * Returns the declaration position of ACES in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceAces {
    public static int ACES() {
        return ColorSpace.Named.ACES.ordinal();
    }
}
