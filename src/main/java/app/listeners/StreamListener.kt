package app.listeners

/**
 * Defines object for streaming events listener.
 */
interface StreamListener {

    /**
     * Called before a stream starts.
     */
    fun onStart2()

    /**
     * Called when stream error occurs.
     */
    fun onError(error: String)

    /**
     * Called after stream stops.
     */
    fun onStop2()

    /**
     * Receives each message payload as a raw string.
     */
    fun onMessage2(data: String)
}
