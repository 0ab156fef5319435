/*
 * Enumerates player events, covering buffering, playback, seeking, live jumps and ad breaks.
 */
package app.player.event

enum class PlayerEvent {
    BUFFERING,
    START,
    PAUSE,
    SEEK,
    READY,
    REPORT,
    ERROR,
    STOP,
    ENDED,
    GO_TO_LIVE,
    START_OVER,
    AD_BREAK_START,
    AD_CHANGED,
    AD_BREAK_END
}
