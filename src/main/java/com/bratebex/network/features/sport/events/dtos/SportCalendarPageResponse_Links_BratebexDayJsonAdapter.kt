/*
 * Converts between a JSON object holding date and href strings and a BratebexDay. Both fields go
 * through one nullable String adapter, so reading accepts null or missing values and writing
 * passes nulls through to the writer.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexDayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexDay>() {
    /**
     * Index 0 is date and index 1 is href in the when branches below; the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "date")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexDay)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexDay {
        var date: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Absent keys stay null; {"date":"d"} gives BratebexDay("d", null).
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
        return SportCalendarPageResponse.Links.BratebexDay(
            date,
            href,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexDay?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null fields; a default Moshi writer then drops a null-valued
        // name, so BratebexDay(null, null) becomes {} unless serializeNulls is set.
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
