package app.common

// A TV programme's playback needs nothing set up before its authorization opens, so this has no work.
object PlaybackSetup {
    @JvmStatic
    fun prepare() {
    }
}
