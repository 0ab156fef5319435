/*
 * Converts the self link, a JSON object carrying just an href string, to and from a Self value.
 * fromJson takes the href if present and skips everything else; toJson writes only href.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_SelfJsonAdapter(moshi: Moshi) : JsonAdapter<SportCalendarPageResponse.Links.Self>() {
    /**
     * With one name, selectName can return only 0 or -1 here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "href")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.Self)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.Self {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.Self(href)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.Self?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        // With default writer settings a null href drops the name, giving {}; with serializeNulls
        // it gives {"href":null}.
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
