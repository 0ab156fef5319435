/*
 * Converts between JSON and untyped Kotlin values for fields declared as Any. Decoding first reads
 * a JsonElement, then maps it recursively. JSON null becomes Unit, arrays become lists and objects
 * stay JsonObject. Primitives become String, Boolean, Int, Long or Double. Encoding picks the form
 * from the value's runtime type: maps become objects with string values, and lists are written
 * element by element through this same serializer. Any other type, including Unit, is written as
 * JSON null.
 */
package net.zalnotia.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Serializer para [Any] que convierte entre elementos JSON y valores Kotlin simples.
 */
object JsonAnySerializer : KSerializer<Any> {
    /**
     * Nested arrays become nested lists, but objects inside them are kept as JsonObject and are
     * not converted further.
     */
    private fun JsonElement.toPlainValue(): Any =
        when (this) {
            is JsonNull -> Unit
            is JsonObject -> this
            is JsonArray -> this.map { it.toPlainValue() }
            is JsonPrimitive -> {
                when {
                    // A quoted value stays a String even when it looks like a number or boolean,
                    // so "42" in quotes stays the String "42".
                    this.isString -> this.content
                    else -> {
                        val contentValue = this.content
                        when {
                            // Only unquoted literals reach here, and the case-insensitive match
                            // also accepts forms like TRUE.
                            contentValue.equals("true", ignoreCase = true) -> true
                            contentValue.equals("false", ignoreCase = true) -> false
                            // Whole numbers are narrowed: 42 becomes Int 42, while 3000000000 is
                            // above Int.MAX_VALUE (2147483647) and stays a Long.
                            this.longOrNull != null -> {
                                val asLong = this.long
                                if (asLong in Int.MIN_VALUE..Int.MAX_VALUE) {
                                    asLong.toInt()
                                } else {
                                    asLong
                                }
                            }
                            // Values that don't parse as Long reach here: 1.5 becomes Double 1.5,
                            // and 1e3 becomes 1000.0.
                            contentValue.toDoubleOrNull() != null -> contentValue.toDouble()
                            else -> contentValue
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown JsonElement type")
        }

    /**
     * Reading through the JsonElement serializer needs a JSON decoder, so this works only within
     * kotlinx.serialization's Json format.
     */
    override fun deserialize(decoder: Decoder): Any = decoder.decodeSerializableValue(JsonElement.serializer()).toPlainValue()

    override fun serialize(
        encoder: Encoder,
        value: Any,
    ) {
        when (value) {
            is String -> encoder.encodeString(value)
            is Int -> encoder.encodeInt(value)
            is Long -> encoder.encodeLong(value)
            is Double -> encoder.encodeDouble(value)
            is Boolean -> encoder.encodeBoolean(value)
            // if we already have a JsonElement, just delegate to the built-in encoder
            is JsonObject -> encoder.encodeSerializableValue(JsonObject.serializer(), value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArray.serializer(), value)
            // map keys and values are written as strings
            is Map<*, *> -> {
                // Keys and values both go through toString, so the entry 1 to 2 is written as "1":
                // "2", and a null value becomes the string "null".
                val plain = value.mapKeys { it.key.toString() }
                val asJson = plain.mapValues { JsonPrimitive(it.value.toString()) }
                encoder.encodeSerializableValue(
                    JsonObject.serializer(),
                    JsonObject(asJson),
                )
            }
            is List<*> -> {
                // Each element is encoded by this same object, so nested lists and maps follow
                // these rules.
                @Suppress("UNCHECKED_CAST")
                encoder.encodeSerializableValue(
                    ListSerializer(this),
                    value as List<Any>,
                )
            }
            // anything else is serialized as JSON null
            else -> encoder.encodeNull()
        }
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Any", PrimitiveKind.STRING)
}
