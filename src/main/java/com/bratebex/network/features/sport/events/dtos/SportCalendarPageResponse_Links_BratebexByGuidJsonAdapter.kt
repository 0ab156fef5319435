/*
 * Maps a JSON object with title, href and templated to a BratebexByGuid and back. fromJson keeps
 * the last value seen for each known key, so {"href":"a","href":"b"} yields href "b", and a key
 * that never appears stays null. toJson always writes the three keys in a fixed order, whatever
 * order they arrived in.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexByGuidJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexByGuid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "href", "templated")

    /**
     * This single adapter reads and writes both title and href, though it is requested under the
     * name title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexByGuid)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexByGuid {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        // beginObject requires the next token to be an object, so a top-level JSON null or array
        // throws here.
        reader.beginObject()
        while (reader.hasNext()) {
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
        return SportCalendarPageResponse.Links.BratebexByGuid(
            title,
            href,
            templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexByGuid?,
    ) {
        // A null value fails here instead of writing JSON null; a nullSafe() wrapper deals with
        // null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)
        writer.endObject()
    }
}
