/*
 * Holds a push message decoded with kotlinx.serialization, mapping the wire keys body, image and
 * category onto message, imageUrl and type. Links holds a JSON string that init parses to set
 * actionLink and reportLink.
 */
package app.notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.zalnotia.json.JsonSerializers

@Serializable
@SerialName("com.bratebex.networkV2.api.dto.usernotification.VPFirebaseMessage")
data class VPFirebaseMessage(
    val title: String?,
    @SerialName("body") val message: String?,
    @SerialName("image") val imageUrl: String?,
    @SerialName("category") val type: String?,
    val id: String?,
    val links: String? = null,
    var actionLink: String? = null,
    var reportLink: String? = null
) {

    // When links are present, the action and report links are read from its JSON
    init {
        links?.let {
            val jsonObject = JsonSerializers.converterSerializer.parseToJsonElement(it)
            // jsonPrimitive throws for an object or array, JSON null gives null, and any other
            // primitive gives its text, e.g. {"action": 5} gives "5".
            actionLink = jsonObject.jsonObject["action"]?.jsonPrimitive?.let { primitive ->
                when (primitive) {
                    is JsonNull -> null
                    else -> primitive.content
                }
            }
            // A missing report key sets reportLink to null even if one was passed in, and a passed
            // value is kept only when links is null.
            reportLink = jsonObject.jsonObject["report"]?.jsonPrimitive?.let { primitive ->
                when (primitive) {
                    is JsonNull -> null
                    else -> primitive.content
                }
            }
        }
    }
}
