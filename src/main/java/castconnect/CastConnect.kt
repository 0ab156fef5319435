package castconnect

import castdata.CastEvent
import castdata.CastMetadata
import castlistener.CastListener
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.gson.Gson

/**
 * The TV app as a Cast Connect receiver: the player that senders control ([listener]), whether a
 * sender is connected ([state]), and the player's messages to the senders.
 */
object CastConnect {

    const val NAMESPACE = "urn:x-cast:com.bratebex.cast"

    class CastConnectState {
        @Volatile
        var isConnected: Boolean = false
    }

    var listener: CastListener? = null

    val state = CastConnectState()

    private val gson = Gson()

    fun sendEvent(event: CastEvent, position: Long, duration: Long, metadata: CastMetadata) {
        send(mapOf("event" to event.value, "position" to position, "duration" to duration, "metadata" to metadata))
    }

    fun sendMetadata(metadata: CastMetadata) {
        send(mapOf("event" to "METADATA", "metadata" to metadata))
    }

    fun sendState(event: CastEvent) {
        send(mapOf("event" to event.value))
    }

    private fun send(message: Map<String, Any?>) {
        CastReceiverContext.getInstance().sendMessage(NAMESPACE, null, gson.toJson(message))
    }
}
