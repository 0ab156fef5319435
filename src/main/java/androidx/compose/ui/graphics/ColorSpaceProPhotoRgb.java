/*
 * Returns the declaration position of PRO_PHOTO_RGB in ColorSpace.Named.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class ColorSpaceProPhotoRgb {
    public static int PRO_PHOTO_RGB() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }
}
