/*
 * Serializable link model; title and templated default to null, but href has no default, so the
 * JSON must include it, even as null.
 */
package playservice.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.streaming.data.network.models.RemoteLink")
data class RemoteLink(
    @SerialName("title") val title: String? = null,
    @SerialName("href") val href: String?,
    @SerialName("templated") val templated: Boolean? = null,
)
