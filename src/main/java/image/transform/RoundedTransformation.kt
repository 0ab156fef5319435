/*
 * Draws a bitmap through a clamped shader into a new ARGB_8888 bitmap of the same size, as an
 * anti-aliased rectangle whose corners are rounded by radius.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class RoundedTransformation(@JvmField val radius: Float) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val dx = 0f
        val dy = 0f
        // dx and dy are zero, so the rectangle spans the whole source, for example 0,0 to 400,300
        // for a 400x300 image.
        val rect = RectF(0f + dx, 0f + dy, source.width - dx, source.height - dy)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = shader

        val canvas = Canvas(bitmap)
        canvas.drawRoundRect(rect, radius, radius, paint)

        // The output is always newly created, so the source is recycled once drawing is done.
        if (source != bitmap) {
            source.recycle()
        }

        return bitmap
    }

    /**
     * radius is part of the key, so each radius gets its own key, while margin is fixed at 0.0.
     */
    override fun key(): String {
        val margin = 0.0
        return "Rounded [radius: $radius, margin: $margin]"
    }

}
