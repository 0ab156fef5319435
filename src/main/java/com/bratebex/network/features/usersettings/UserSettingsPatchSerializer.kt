/*
 * Turns a settings patch into the JSON body of the settings PATCH call. It builds a JsonObject by
 * hand and writes it through the JSON encoder. Each null field of the patch adds no key, so the
 * body holds only the fields that are set. Reading a patch back throws unconditionally.
 */
package com.bratebex.network.features.usersettings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Writes only the settings that are set, in the shape the settings resource has:
 * {"pushNextEpisode": true, "idleTimer": {"enabled": false}}. A patch is only ever sent.
 */
object UserSettingsPatchSerializer : KSerializer<UserSettingsPatch> {
    /**
     * A class descriptor with no elements, because serialize writes the object's keys itself
     * rather than through the descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("UserSettingsPatch")

    override fun serialize(encoder: Encoder, value: UserSettingsPatch) {
        // The body is built as a JsonElement, so any encoder other than a JSON one fails here
        // before anything is written.
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("UserSettingsPatch can only be written as JSON")
        jsonEncoder.encodeJsonElement(buildJsonObject {
            // With pushNextEpisodeEnabled = true and idleTimerEnabled = null, only the push key is
            // written and the idle timer object is left out.
            value.pushNextEpisodeEnabled?.let { put(JSON_ATTRIBUTE_PUSH_NEXT_EPISODE, JsonPrimitive(it)) }
            value.idleTimerEnabled?.let {
                // The idle timer flag is written one level down, inside its own object, not at the
                // top level.
                put(JSON_OBJECT_IDLE_TIMER, JsonObject(mapOf(JSON_ATTRIBUTE_IDLE_TIMER_ENABLED to JsonPrimitive(it))))
            }
        })
    }

    override fun deserialize(decoder: Decoder): UserSettingsPatch =
        throw SerializationException("UserSettingsPatch is not read back")
}
