/*
 * Moshi adapter for the BratebexRoot link. fromJson reads id, title and href into locals in
 * whatever order the keys arrive, then builds the object once the closing brace is consumed.
 * toJson emits the three keys in the order id, title, href. A single String adapter from the Moshi
 * instance handles every field in both directions.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes a BratebexRoot as a JSON object with three optional string fields. A missing key
 * and a JSON null both become null.
 */
class SportCalendarPageResponse_Links_BratebexRootJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexRoot>() {
    /**
     * The when branches in fromJson match on each name's position in this list, so reordering the
     * names means reordering those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexRoot)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexRoot {
        var id: String? = null
        var title: String? = null
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments go by position, and all three are String?, so a change to the constructor's
        // parameter order would still compile but swap the values.
        return SportCalendarPageResponse.Links
            .BratebexRoot(
                id,
                title,
                href,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexRoot?,
    ) {
        // Callers that hold nullable values must wrap this adapter with nullSafe(), which handles
        // null itself before delegating here.
        if (value == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value.id,
        )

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

        writer.endObject()
    }
}
