package display;

import android.content.Context;
import android.util.DisplayMetrics;
import androidx.annotation.NonNull;

/**
 * Screen size in pixels, independent of the current orientation: width is the longer side (the
 * screen width in landscape), height the shorter one (the screen width in portrait).
 */
public final class DisplaySpecs {
    public final int width;
    public final int height;
    /** width / height, so at least 1 on any screen. */
    public final double aspectRatio;

    public DisplaySpecs(int width, int height) {
        this.width = width;
        this.height = height;
        this.aspectRatio = height == 0 ? 0d : (double) width / height;
    }

    @NonNull
    public static DisplaySpecs from(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DisplaySpecs(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
    }
}
