/*
 * Returns the ordinal of EXTENDED_SRGB in ColorSpace.Named, and starts a Typeface builder that
 * reads a font from an open file descriptor.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.graphics.Typeface;

import java.io.FileDescriptor;

public final class ColorSpaceExtendedSrgb {
    public static int EXTENDED_SRGB() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    public static Typeface.Builder typefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
