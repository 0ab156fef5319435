/*
 * Reads and writes the Cury link object, whose keys are name, href and templated, two strings and
 * one boolean. fromJson gathers each recognised value into a local, skipping unknown keys, then
 * builds Cury once the object closes; toJson writes the three keys back in a fixed order.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_CuryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.Cury>() {
    /**
     * Order matters: selectName returns 0 for name, 1 for href and 2 for templated, matching the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.Cury)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.Cury {
        var name: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                // A non-boolean value such as "yes" for templated makes the Boolean adapter throw
                // rather than yield null.
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.Cury(
            name,
            href,
            templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.Cury?,
    ) {
        // Only a non-null Cury can be written; a nullSafe() wrapper is what turns null into JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)
        writer.endObject()
    }
}
