/*
 * Maps a JSON object with the keys id, href, method and templated to and from
 * Links.BratebexLocalizationCountry. The options table and both nullable delegate adapters are
 * built once from the given Moshi, and fromJson and toJson both use them. Every property is
 * nullable, so a missing key is not an error.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexLocalizationCountry].
 */
class Links_BratebexLocalizationCountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexLocalizationCountry>() {
    /**
     * The name order fixes the indices selectName returns: id 0, href 1, method 2, templated 3,
     * and -1 for any other name. Reordering these names means renumbering the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
            "templated",
        )

    /**
     * One adapter serves id, href and method. The "id" argument only names the field in Moshi's
     * diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        buildString(
            capacity = 54,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexLocalizationCountry",
            )
            append(')')
        }

    /**
     * Example: {"href":"/a","x":1,"href":"/b"} yields indices 1, -1, 1. A repeated key overwrites
     * the local, so href ends as "/b", and id, method and templated stay null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexLocalizationCountry {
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
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // whole value are skipped before the next key is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexLocalizationCountry(
            id = id,
            href = href,
            method = method,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexLocalizationCountry?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order. A null property appears as JSON null or is
        // dropped, depending on the writer's serializeNulls setting.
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
