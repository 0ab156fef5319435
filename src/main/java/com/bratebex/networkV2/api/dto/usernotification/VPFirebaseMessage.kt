/*
 * Models a push notification payload read with Gson, using a custom deserializer that also pulls
 * action and report links out of a nested string. The deserializer first maps the plain fields by
 * their serialized names, then, if a links member exists, parses its string content as a JSON
 * object. It copies the action and report values from that object into the two mutable properties.
 */
package com.bratebex.networkV2.api.dto.usernotification

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.StringReader
import java.lang.reflect.Type

data class VPFirebaseMessage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val message: String? = null,
    @SerializedName("image") val imageUrl: String? = null,
    @SerializedName("category") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    var actionLink: String? = null,
    var reportLink: String? = null
) {
    class Deserializer : JsonDeserializer<VPFirebaseMessage> {


        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): VPFirebaseMessage {
            // A fresh Gson has no adapter registered for this class, so this deserializer is not
            // re-entered. actionLink and reportLink stay null here unless the JSON has members
            // with exactly those names.
            val firebaseMessage = Gson().fromJson(json, VPFirebaseMessage::class.java)
            val jsonObject = json.asJsonObject

            if (jsonObject.has("links")) {
                // "links" holds a JSON object encoded as a string
                val linksJson = jsonObject.getAsJsonPrimitive("links").asString
                // Throws if links is not a string or its content is not a JSON object.
                val reader = StringReader(linksJson)
                val links = JsonParser.parseReader(reader).asJsonObject
                // Each link is optional and is copied only when present, so a missing key leaves
                // the earlier value in place.
                if (links.has("action")) {
                    firebaseMessage.actionLink = links.getAsJsonPrimitive("action").asString
                }
                if (links.has("report")) {
                    firebaseMessage.reportLink = links.getAsJsonPrimitive("report").asString
                }
            }

            return firebaseMessage
        }
    }
}
