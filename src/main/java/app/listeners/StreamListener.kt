package app.listeners

/**
 * Defines object for streaming events listener.
 */
interface StreamListener {

    /**
     * Called before a stream starts.
     */
    fun onStreamStart()

    /**
     * Called when stream error occurs.
     */
    fun onError(error: String)

    /**
     * Called after stream stops.
     */
    fun onStreamStop()

    /**
     * Receives each message payload as a raw string.
     */
    fun onStreamMessage(data: String)
}
