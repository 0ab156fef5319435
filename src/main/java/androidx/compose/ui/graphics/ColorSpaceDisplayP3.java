/*
 * Returns the ordinal of DISPLAY_P3 in ColorSpace.Named, and starts a Typeface builder from a font
 * file.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.graphics.Typeface;

import java.io.File;

public final class ColorSpaceDisplayP3 {
    public static int DISPLAY_P3() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    public static Typeface.Builder typefaceBuilder(File file) {
        return new Typeface.Builder(file);
    }
}
