/*
 * Converts a single-key JSON object {"href": ...} to and from a BratebexGeolocation. Reading
 * ignores any other key, and writing always produces an object with just href.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexGeolocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexGeolocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "href")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexGeolocation)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexGeolocation {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // {} or {"href":null} both yield BratebexGeolocation(null).
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed because selectName did not consume the unmatched name;
                    // {"lat":1,"href":"h"} yields href "h".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.BratebexGeolocation(href)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexGeolocation?,
    ) {
        // Calling this with null throws; callers wanting null output wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        // A null href still writes the name; the writer's serializeNulls setting decides whether
        // {} or {"href":null} comes out.
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
