/*
 * Serializable event record; errorBody is optional and defaults to null.
 */
package app.tracking3

import kotlinx.serialization.Serializable

@Serializable
data class GallaVikData(
    val sequenceNumber: Long,
    val eventType: String,
    val data: String,
    val errorBody: String? = null,
)
