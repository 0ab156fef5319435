package app.readmore

/**
 * Either [PlayAndReadMore] or [ReadMoreOnly], each carrying the read-more text.
 */
sealed class ReadMoreState {
    /**
     * Read More button only
     */
    data class ReadMoreOnly(val readMoreText: String) : ReadMoreState()

    /**
     * Play and Read More Buttons
     */
    data class PlayAndReadMore(val readMoreText: String) : ReadMoreState()
}
