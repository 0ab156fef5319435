/*
 * Receives receiver disconnection and raw, possibly null, JSON messages.
 */
package app.chromecast

interface ReceiverCallback {
    fun onDisconnected()
    fun onMessage(jsonData: String?)
}
