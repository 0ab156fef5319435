package framerate

/**
 * The frame intervals seen while the user moved around the home screen: their average, shortest
 * and longest (milliseconds), and when measuring started.
 */
data class FrameRateReport(
    val averageInterval: Int,
    val minInterval: Int,
    val maxInterval: Int,
    val startTime: Long,
)
