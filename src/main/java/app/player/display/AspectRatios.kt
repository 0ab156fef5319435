/*
 * Orders sizes by width-to-height ratio rounded to one decimal, so near ratios compare equal; for
 * example, 1920x1080 and 1280x720 both give 1.8.
 */
package app.player.display

import android.util.Size
import java.math.BigDecimal
import java.math.RoundingMode

object AspectRatios {
    fun compareAspectRatio(size: Size, size2: Size): Int =
        when {
            size.aspectRatio() > size2.aspectRatio() -> 1
            size.aspectRatio() < size2.aspectRatio() -> -1
            else -> 0
        }

    fun Size.aspectRatio(): Float = (this.width.toFloat() / this.height).toBigDecimal()
        .setScale(1, RoundingMode.HALF_DOWN).toFloat()
}
