/*
 * Draws a bitmap at the top-left of a new square whose side equals the source height and that
 * keeps the source's config, logging warnings along the way. If allocation or drawing runs out of
 * memory, any partly built square is recycled and the source, not yet recycled, is returned
 * instead.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas

import com.squareup.picasso.Transformation

import app.logging2.Logger

class SquareFitTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap? {
        Logger.warnTagged(TAG, "${TAG},transform")
        val height = source.height
        var squareImage: Bitmap? = null
        try {
            // The side comes from the height alone. A 400x300 source gives a 300x300 square
            // holding its left 300 columns, while a 200x300 source leaves the right 100 columns
            // undrawn.
            squareImage = Bitmap.createBitmap(height, height, source.config!!)
            val canvas = Canvas(squareImage)
            canvas.drawBitmap(source, 0f, 0f, null)
            canvas.save()
            Logger.warnTagged(
                TAG,
                "transform, squareImage height:${squareImage.height} width:${squareImage.width} source Height:${source.height} width:${source.width}"
            )

            if (source != squareImage) {
                source.recycle()
            }
            return squareImage
        } catch (e: OutOfMemoryError) {
            Logger.errorTagged(TAG, "${TAG},transform got out of memory when doing image transformation:$e", null)
            // Only a square that was allocated and not yet recycled is released; null means
            // createBitmap itself failed.
            if (squareImage != null && squareImage.isRecycled.not()) {
                squareImage.recycle()
            }
            return source
        }
    }

    override fun key(): String {
        return "SquareFit"
    }

    companion object {
        private const val TAG = "SquareFitTransformation"
    }
}
