/*
 * Copies a bitmap into a new ARGB_8888 bitmap of the same size, then paints a vertical linear
 * gradient over the whole canvas. The gradient fades from startColor at the bottom edge to color 0
 * at 60% of the height. The key lists the fixed gradient values next to startColor, so each start
 * color gets a distinct key.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class GradientTransformation(@JvmField val startColor: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val height = source.height
        val width = source.width
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        val endColor = 0
        // With height 500 the gradient runs from y = 500 up to y = 300. CLAMP extends color 0 over
        // everything above y = 300.
        val controllableTrajectory = 0.6f
        val shader = LinearGradient(
            0f,
            height.toFloat(),
            0f,
            height.toFloat() * controllableTrajectory,
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )

        val canvas = Canvas(bitmap)
        // The shader is not set yet, so this paint draws the source plainly, and the same paint is
        // then reused for the overlay.
        canvas.drawBitmap(source, 0f, 0f, paint)

        paint.isAntiAlias = true
        paint.shader = shader
        canvas.drawPaint(paint)

        // The result is always a freshly created bitmap, so the source can be recycled without a
        // check.
        source.recycle()

        return bitmap
    }

    override fun key(): String {
        val endColor = 0
        val controllableTrajectory = 0.6
        return "Gradient [startColor: $startColor, endColor: $endColor, yOffset: $controllableTrajectory]"
    }

}
