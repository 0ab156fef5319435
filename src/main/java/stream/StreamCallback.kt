package stream

/**
 * Told when a stream could not be requested; [showRetry] says whether trying again may help.
 */
interface StreamCallback {
    fun onStreamError(showRetry: Boolean)
}
