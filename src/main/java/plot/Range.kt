package plot

/** A span of a plot's axis, [from] to [to]. */
data class Range(val from: Float, val to: Float) {
    val length: Float get() = to - from
}
