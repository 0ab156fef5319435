package trackinglabels

/**
 * Labels of the idle-timer page view that the player tracks when it pauses playback for an idle
 * viewer (PlayerFragment, SHOW_IDLE_TIMER_VIEW). Each label is sent as its value.
 */
enum class PageLabel(val value: String) {
    IDLE_TIMER("idle_timer")
}

enum class SectionLabel(val value: String) {
    IDLE_TIMER("player")
}

enum class ScreenLabel(val value: String) {
    IDLE_TIMER("idle_timer")
}

enum class SubsectionLabel(val value: String) {
    IDLE_TIMER("idle_timer")
}
