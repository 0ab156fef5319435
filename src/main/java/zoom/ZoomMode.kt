package zoom

/** How the video fills the player: fitted inside it, or zoomed to cover it. */
enum class ZoomMode {
    Fit,
    Zoom,
}
