/*
 * Reads and writes a BratebexEditorial, a JSON object of id and href strings. fromJson loops over
 * the object's names, storing recognised ones and discarding the rest, and only builds the result
 * after endObject has consumed the closing brace. toJson emits id then href.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexEditorialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexEditorial>() {
    /**
     * The position of each name here is the index selectName returns, so 0 feeds id and 1 feeds
     * href.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexEditorial)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexEditorial {
        var id: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are not consumed by selectName, so skipName must run before
                    // skipValue; for example {"x":{"y":1},"id":"e"} yields id "e".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.BratebexEditorial(
            id,
            href,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexEditorial?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
