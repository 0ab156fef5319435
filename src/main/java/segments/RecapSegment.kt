package segments

/**
 * The recap of a stream (start, end, duration) as the playback authorization gives it.
 */
interface RecapSegment {
    fun getStartTime(): Int
    fun getEndTime(): Int
    fun getDuration(): Int
}
