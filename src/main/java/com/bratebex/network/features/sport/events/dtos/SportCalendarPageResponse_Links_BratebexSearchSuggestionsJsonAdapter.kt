/*
 * Maps BratebexSearchSuggestions to and from a JSON object with the keys title, href and
 * templated, each optional. Reading starts at beginObject, loops while keys remain, and must
 * finish with endObject so the reader is left past the closing brace. Writing mirrors that, with
 * beginObject and endObject around three name/value pairs. The two delegate adapters are created
 * from the Moshi instance once and reused on every call.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexSearchSuggestionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexSearchSuggestions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * The boxed Boolean type is needed because templated may be absent, and the primitive class
     * could not give a null result.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexSearchSuggestions)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexSearchSuggestions {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and each known key assigns its local. A key seen twice
            // keeps its last value, and a key never seen stays null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value lets unrecognized keys pass without
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SportCalendarPageResponse.Links
            .BratebexSearchSuggestions(
                title,
                href,
                templated,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexSearchSuggestions?,
    ) {
        if (value == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value.title,
        )

        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )

        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.endObject()
    }
}
