/*
 * Reads a JSON object with keys title, href and templated into a BratebexAutocomplete and writes
 * one back out. The Options table and the two value adapters are built once in the constructor and
 * shared by fromJson and toJson. Keys not in the table are skipped on read, so reading a value and
 * writing it back drops them.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexAutocompleteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexAutocomplete>() {
    /**
     * selectName returns 0, 1 or 2 in this order, so reordering these names means renumbering the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType requests java.lang.Boolean, so a JSON null for templated reads as Kotlin null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexAutocomplete)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexAutocomplete {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Missing keys stay null, e.g. {"href":"x"} gives BratebexAutocomplete(null, "x",
            // null).
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both skips are needed;
                    // {"rel":[1,2]} is passed over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.BratebexAutocomplete(
            title,
            href,
            templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexAutocomplete?,
    ) {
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
