/*
 * Holds a session id, timestamp and custom string keys for one event.
 */
package app.event

internal data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
