/*
 * Returns the declaration position of NTSC_1953 in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceNtsc1953 {
    public static int NTSC_1953() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }
}
