package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.text.StaticLayout;

/**
 * Creates a bitmap with a chosen config, alpha flag and color space, and sets the justification
 * mode on a StaticLayout builder.
 */
public final class BitmapAndLayoutHelper {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Null display metrics are passed, so no display density is applied to the bitmap.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
