/*
 * Turns a JSON object keyed id, href, method and templated into Links.BratebexMultiPartial and
 * back. The options and the String? and Boolean? adapters are created once per instance from the
 * supplied Moshi and reused by each call. Reading accepts the keys in any order and builds the
 * value only after the object ends. Writing always emits all four keys in declaration order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexMultiPartial].
 */
class Links_BratebexMultiPartialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexMultiPartial>() {
    /**
     * The position of each name here is the index that the when in fromJson matches on, so the two
     * must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
            "templated",
        )

    /**
     * Shared by id, href and method. The field name passed to Moshi is only a label and does not
     * limit which keys this adapter reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * javaObjectType selects the boxed java.lang.Boolean, so that a JSON null for templated can
     * pass through.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        buildString(
            capacity = 47,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexMultiPartial",
            )
            append(')')
        }

    /**
     * Requires the reader to be positioned at the start of an object, because beginObject throws
     * otherwise.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexMultiPartial {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns only -1 or an index into options, so every case is covered
            // without an else branch.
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value has already overwritten the earlier one, so the
        // last occurrence wins.
        return Links.BratebexMultiPartial(
            id = id,
            href = href,
            method = method,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexMultiPartial?,
    ) {
        // Rejects a null value. Callers that need to write null should use nullSafe() on this
        // adapter.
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
        // Closes the object opened by beginObject. Every path through this method opens and closes
        // exactly one object.
        writer.endObject()
    }
}
