/*
 * Maps a JSON object with optional date and href strings to Links.BratebexDay and back. Both keys
 * share one nullable String delegate. Reading collects the values in locals and builds the object
 * only after the closing brace is consumed, and writing emits date first, then href.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexDayJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexDay>() {

    /**
     * Index 0 is date and index 1 is href in the when below, so the two must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * 38 = 21 for the prefix, 16 for "Links.BratebexDay", 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Links.BratebexDay").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexDay {
        var date: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name is skipped together with its value. An absent key stays null, and a
            // later duplicate replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexDay(
                date = date,
                href = href)
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexDay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null date or href is written as JSON null, and the writer's serializeNulls flag
        // decides whether that pair appears in the output.
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
