package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Makes an image fit to be a screen background: cropped to fill the screen, then darkened by
 * [dimPercent] percent (0 leaves the colours as they are) so text on top stays readable.
 */
class BackgroundTransform(private val dimPercent: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        if (dimPercent > 0) {
            val dimmed = if (cropped.isMutable) cropped else cropped.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(dimmed).drawColor(Color.argb(dimPercent * 255 / 100, 0, 0, 0))
            return dimmed
        }
        return cropped
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformation.BackgroundTransform$dimPercent".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BackgroundTransform && other.dimPercent == dimPercent

    override fun hashCode(): Int = javaClass.name.hashCode() * 31 + dimPercent
}
