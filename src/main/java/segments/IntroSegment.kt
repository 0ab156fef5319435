package segments

/**
 * The intro of a stream (start, end, duration) as the playback authorization gives it.
 */
interface IntroSegment {
    fun getStartTime(): Int
    fun getEndTime(): Int
    fun getDuration(): Int
}
