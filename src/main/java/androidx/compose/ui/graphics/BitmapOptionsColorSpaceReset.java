/*
 * Nulls the outColorSpace output field of BitmapFactory options in place.
 */
package androidx.compose.ui.graphics;

import android.graphics.BitmapFactory;

public final class BitmapOptionsColorSpaceReset {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
