/*
 * Serializable error model; the JSON code field maps to statusCode, which is null when absent.
 */
package playservice.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.streaming.data.network.models.RemoteDtgError")
internal data class RemoteDtgError(@SerialName("code") val statusCode: Int? = null)
