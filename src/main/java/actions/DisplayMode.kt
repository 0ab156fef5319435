package actions

/**
 * How the screen that asks for the exit is shown: OVERLAY is a dialog over the current screen,
 * which is dismissed before the exit runs.
 */
enum class DisplayMode {
    OVERLAY,
}
