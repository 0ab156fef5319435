/*
 * Converts a BratebexEvbevia link between a JSON object and its Kotlin form using Moshi. fromJson
 * walks the object's keys once, matches each against the prebuilt options, and fills local
 * variables. toJson writes the same two keys back in a fixed order. Both methods share one String
 * adapter, obtained from the Moshi instance at construction.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexEvbeviaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexEvbevia>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexEvbevia)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexEvbevia {
        var id: String? = null
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "id", 1 for "href" and -1 for any other key, so
            // {"id":"a","x":1,"href":"b"} yields id "a" and href "b". A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name has to be skipped before the value, because selectName leaves it
                    // unread when there is no match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SportCalendarPageResponse.Links
            .BratebexEvbevia(
                id,
                href,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexEvbevia?,
    ) {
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

        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )

        writer.endObject()
    }
}
