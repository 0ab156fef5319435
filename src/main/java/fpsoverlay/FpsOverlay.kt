/*
 * Measures the frame rate with a Choreographer frame callback and plots it in a small overlay
 * window. doFrame counts frames, and once at least a second has passed it stores frames per second
 * in a 100-slot ring buffer, advances index and invalidates the view. onDraw then draws the buffer
 * as a line from the oldest to the newest sample.
 */
package fpsoverlay

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import plot.Range

/**
 * A plot of the frames per second over time, drawn over every app (a system overlay window): each
 * frame adds the current rate, the plot scrolls along [xRange] and scales to [yRange].
 */
class FpsOverlay(application: Application) : Choreographer.FrameCallback {

    val choreographer: Choreographer = Choreographer.getInstance()

    val windowManager: WindowManager? = application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

    /**
     * onDraw reads only the first entry of xRange and yRange.
     */
    var xRange: MutableList<Range> = mutableListOf(Range(0f, 100f))
    var yRange: MutableList<Range> = mutableListOf(Range(0f, 100f))
    var alphaRange: MutableList<Range> = mutableListOf(Range(0f, 100f))

    /** When the current second started (nanoseconds), the frames in it, and the sample written next. */
    var frameStart: Long = 0
    var frameCount: Int = 0
    var index: Int = 0

    private val samples = FloatArray(SAMPLES)

    val view: View = object : View(application) {
        private val paint = Paint().apply {
            color = Color.GREEN
            strokeWidth = 3f
        }

        override fun onDraw(canvas: Canvas) {
            val x = xRange.first()
            val y = yRange.first()
            val stepX = width / x.length
            for (i in 1 until SAMPLES) {
                // The loop starts at index, the slot written next and so the oldest sample, and
                // joins each sample to the one before it, walking from oldest to newest.
                val previous = samples[(index + i - 1) % SAMPLES]
                val current = samples[(index + i) % SAMPLES]
                // Subtracting from height flips the y axis, so higher rates are drawn higher in
                // the window.
                canvas.drawLine(
                    (i - 1) * stepX, height - (previous - y.from) / y.length * height,
                    i * stepX, height - (current - y.from) / y.length * height,
                    paint,
                )
            }
        }
    }

    val layoutParams = WindowManager.LayoutParams(
        WIDTH_PX,
        HEIGHT_PX,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        PixelFormat.TRANSLUCENT,
    ).apply { gravity = Gravity.TOP or Gravity.END }

    override fun doFrame(frameTimeNanos: Long) {
        // On the first frame the start time is taken from that frame, so the first sample counts
        // from it.
        if (frameStart == 0L) frameStart = frameTimeNanos
        frameCount++
        val elapsed = frameTimeNanos - frameStart
        if (elapsed >= ONE_SECOND_NANOS) {
            // The rate is frames × 1e9 / elapsed nanoseconds; for example, 62 frames over 1.02 s
            // gives about 60.8.
            samples[index % SAMPLES] = frameCount * ONE_SECOND_NANOS.toFloat() / elapsed
            index = (index + 1) % SAMPLES
            frameCount = 0
            frameStart = frameTimeNanos
            view.invalidate()
        }
        // A posted frame callback fires only once, so reposting it keeps sampling on every frame.
        choreographer.postFrameCallback(this)
    }

    private companion object {
        const val SAMPLES = 100
        const val WIDTH_PX = 400
        const val HEIGHT_PX = 200
        const val ONE_SECOND_NANOS = 1_000_000_000L
    }
}
