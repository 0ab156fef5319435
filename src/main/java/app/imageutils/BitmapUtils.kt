/*
 * Chooses bitmap configurations by Android version and reads a drawable's size, preferring the
 * pixel size of a real bitmap over the size the drawable reports.
 */
package app.imageutils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build

internal object BitmapUtils {
    // RGBA_F16 is only offered from Android 8.0 Oreo on.
    val ALLOWED_CONFIGS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(
                Bitmap.Config.ARGB_8888
            )
        }

    /**
     * HARDWARE is the default from Android 8.0 on, and older versions fall back to ARGB_8888.
     */
    val DEFAULT_CONFIG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    fun getDrawableHeight(drawable: Drawable): Int {
        // A BitmapDrawable that has a bitmap returns that bitmap's height. Any other drawable, or
        // a BitmapDrawable with no bitmap, falls back to intrinsicHeight, which is -1 when the
        // drawable has no intrinsic size.
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap?.height
            else -> null
        } ?: drawable.intrinsicHeight
    }

    fun getDrawableWidth(drawable: Drawable): Int {
        // This uses the same fallback as the height, applied to width.
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap?.width
            else -> null
        } ?: drawable.intrinsicWidth
    }
}
