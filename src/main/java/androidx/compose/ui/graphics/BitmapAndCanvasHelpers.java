/*
 * Clips a rectangle out of a canvas, and resets the output config on BitmapFactory options.
 */
package androidx.compose.ui.graphics;

import android.graphics.BitmapFactory;
import android.graphics.RectF;

public final class BitmapAndCanvasHelpers {
    public static void clipOutRect(android.graphics.Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // outConfig is an output field that a decode fills in; this nulls it in place.
        options.outConfig = null;
    }
}
