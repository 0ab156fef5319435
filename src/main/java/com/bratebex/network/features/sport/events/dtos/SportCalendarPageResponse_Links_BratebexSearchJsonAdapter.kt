/*
 * Serializes BratebexSearch links with Moshi, pairing a String adapter for title and href with a
 * Boolean adapter for templated. Both adapters are fetched once, when this adapter is built.
 * fromJson consumes the whole object, keeping the last value seen for each known key and
 * discarding any other key along with its value. toJson writes all three keys in declaration
 * order.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps BratebexSearch to a JSON object of title, href and templated, all optional.
 */
class SportCalendarPageResponse_Links_BratebexSearchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexSearch>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * javaObjectType requests the boxed java.lang.Boolean, so a missing or null templated can be
     * held. Boolean::class.java would ask for the primitive instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexSearch)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexSearch {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"templated":true,"href":"/s"} the indices come back as 2 then 1, giving title
            // null, href "/s" and templated true.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SportCalendarPageResponse.Links
            .BratebexSearch(
                title,
                href,
                templated,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexSearch?,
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

        // A null templated is still passed to the writer, and the writer's serializeNulls setting
        // decides whether it appears as null or is dropped.
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.endObject()
    }
}
