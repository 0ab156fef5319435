package player

/**
 * Where playback was started from, handed to the player as its ordinal.
 */
enum class PlaybackOrigin {
    NOT_SPECIFIED,
}
