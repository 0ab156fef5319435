/*
 * Reads a JSON object with the keys id, href, method and templated into
 * Links.BratebexRetrieveUserInformation, and writes one back. The options table and the two
 * nullable adapters are derived from the supplied Moshi once and shared by fromJson and toJson.
 * Reading accepts keys in any order and in any number, keeps the last value seen for each, and
 * builds the value after the closing brace. Writing always lists all four keys in a fixed order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexRetrieveUserInformation].
 */
class Links_BratebexRetrieveUserInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexRetrieveUserInformation>() {
    /**
     * selectName maps these names to 0 through 3 in this order, and maps any other name to -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
            "templated",
        )

    /**
     * A single String? adapter handles id, href and method. The "id" argument is only the field
     * label Moshi uses in diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * javaObjectType gives the boxed Boolean, so that templated can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    /**
     * Yields "GeneratedJsonAdapter(Links.BratebexRetrieveUserInformation)". The builder grows
     * beyond the initial capacity whenever it needs to.
     */
    override fun toString(): String =
        buildString(
            capacity = 58,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexRetrieveUserInformation",
            )
            append(')')
        }

    /**
     * Example: {"templated":false,"href":"/u"} yields indices 3 then 1. The result has templated
     * false and href "/u", while id and method stay null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexRetrieveUserInformation {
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
                    // The skip keeps the reader aligned when the input contains keys this model
                    // does not declare.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller continues after this object.
        reader.endObject()
        return Links.BratebexRetrieveUserInformation(
            id = id,
            href = href,
            method = method,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexRetrieveUserInformation?,
    ) {
        // A null value throws. To serialize null, wrap the adapter in nullSafe().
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
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )
        // Closes the object. Because unknown keys were discarded on read, a round trip through
        // this adapter keeps only the four declared keys.
        writer.endObject()
    }
}
