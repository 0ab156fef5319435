/*
 * Deserializes and serializes Links.BratebexPasswordToken as a JSON object with the keys id, href,
 * method and templated. The Moshi instance is used only during construction, to obtain the options
 * table and the two nullable delegate adapters that fromJson and toJson share. Reading fills
 * locals that all start as null and constructs the value once; writing emits the keys in a fixed
 * order. Unknown keys are consumed and lost.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexPasswordToken].
 */
class Links_BratebexPasswordTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexPasswordToken>() {
    /**
     * Matched by selectName as indices 0 to 3 in this order. Any other name yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
            "templated",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * This adapter is nullable, so {"templated":null} reads as a null templated rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    /**
     * Renders "GeneratedJsonAdapter(Links.BratebexPasswordToken)". The capacity is only a starting
     * size and does not cap the text.
     */
    override fun toString(): String =
        buildString(
            capacity = 48,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexPasswordToken",
            )
            append(')')
        }

    /**
     * Example: {"id":null,"method":"POST","extra":{"a":1}} yields indices 0, 2, -1. id stays null,
     * method becomes "POST", the nested object is skipped whole, and href and templated remain
     * null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexPasswordToken {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options,
                )
            ) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                3 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, including any nested array or object, so the
                    // next iteration starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the caller's reader just after this object.
        reader.endObject()
        return Links.BratebexPasswordToken(
            id = id,
            href = href,
            method = method,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexPasswordToken?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the four keys is always written, even when its value is null. Whether a null
        // then appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )
        writer.name("method")
        nullableStringAdapter.toJson(
            writer,
            value.method,
        )
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )
        writer.endObject()
    }
}
