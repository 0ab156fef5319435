/*
 * Reads and writes SpecificSportEventResponse as a JSON object with two keys, links and data. Each
 * value goes through an adapter fetched from Moshi at construction. fromJson collects both values
 * while walking the object and builds the response at the end, and toJson writes both keys in the
 * same fixed order.
 */
package com.bratebex.network.features.sport.events.models.race

import com.bratebex.network.features.sport.events.models.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpecificSportEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpecificSportEventResponse>() {
    private val options =
        JsonReader.Options.of(
            "links",
            "data",
        )

    private val nullableLinksAdapter =
        moshi.adapter<Links?>(Links::class.java, emptySet(), "links")

    private val nullableDataAdapter =
        moshi.adapter<Data?>(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SpecificSportEventResponse {
        var links: Links? = null
        var data: Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 and 1 follow the order of names in options; any other key is skipped with its
            // value, so extra fields do not stop parsing.
            when (reader.selectName(options)) {
                0 -> links = nullableLinksAdapter.fromJson(reader)
                1 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpecificSportEventResponse(
            links = links,
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SpecificSportEventResponse?,
    ) {
        // A null response throws instead of writing JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value.links)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SpecificSportEventResponse)"
}
