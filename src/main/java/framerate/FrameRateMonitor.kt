package framerate

import android.os.SystemClock
import android.view.Choreographer

/**
 * Measures the intervals between frames while the home screen starts, until the user has pressed
 * a number of keys; the home screen then reports them once to [reportListener].
 */
object FrameRateMonitor {

    /** What has been measured so far. */
    class Stats {
        var keyPressCount: Int = 0
        val frameIntervals: MutableList<Int> = ArrayList()
        var startTime: Long = 0L
    }

    /** Records each frame's interval from the one before and asks for the next frame. */
    class FrameCallback(val choreographer: Choreographer) : Choreographer.FrameCallback {
        private var lastFrameNanos = 0L

        override fun doFrame(frameTimeNanos: Long) {
            if (lastFrameNanos == 0L) {
                stats.startTime = SystemClock.elapsedRealtime()
            } else {
                stats.frameIntervals.add(((frameTimeNanos - lastFrameNanos) / 1_000_000L).toInt())
            }
            lastFrameNanos = frameTimeNanos
            if (isRunning) {
                choreographer.postFrameCallback(this)
            }
        }
    }

    var reportListener: ((FrameRateReport) -> Unit)? = null

    var isRunning: Boolean = false

    val stats = Stats()

    /** Made on first use, on the thread that shows the home screen (the main thread). */
    val frameCallback: FrameCallback by lazy { FrameCallback(Choreographer.getInstance()) }
}
