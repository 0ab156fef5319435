package castdata

/**
 * What the TV player tells a Cast sender: its position and duration (POSDUR), or that it is idle.
 */
enum class CastEvent(val value: String) {
    POSDUR("POSDUR"),
    RECEIVER_STATE_IDLE("IDLE"),
}
