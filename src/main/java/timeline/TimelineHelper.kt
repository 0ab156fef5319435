package timeline

// This program keeps no playback timeline from one title to the next, so reset has nothing to clear.
object TimelineHelper {
    fun reset() {
    }
}
