/*
 * Converts Links.BratebexRetrieveUserEmail to and from a JSON object with the keys id, href,
 * method and templated. Construction resolves the options table and the String? and Boolean?
 * adapters from Moshi once. fromJson and toJson then use only those fields, so the adapter holds
 * no other state between calls. Every property may be null, and unknown keys are ignored on input.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexRetrieveUserEmail].
 */
class Links_BratebexRetrieveUserEmailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexRetrieveUserEmail>() {
    /**
     * Index order here must match the when branches in fromJson: 0 id, 1 href, 2 method, 3
     * templated.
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
     * The boxed Boolean class makes this adapter accept and emit null. A string such as "true" is
     * not a JSON boolean, so this adapter throws on it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        buildString(
            capacity = 52,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexRetrieveUserEmail",
            )
            append(')')
        }

    /**
     * The reader must be at an object start. For {} the loop never runs, endObject consumes the
     * brace, and all four properties are null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexRetrieveUserEmail {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name absent from options, which routes it to the skip branch.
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
                    // The value is skipped along with the name; without that, the next loop pass
                    // would meet a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader positioned for whatever follows this
        // object.
        reader.endObject()
        return Links.BratebexRetrieveUserEmail(
            id = id,
            href = href,
            method = method,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexRetrieveUserEmail?,
    ) {
        // Null input throws rather than writing anything. Use nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // templated is the last key written, after id, href and method. The values come out as
        // true, false or null.
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )
        writer.endObject()
    }
}
