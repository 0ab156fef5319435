/*
 * Reads and writes Links.BratebexGeolocation as a JSON object whose only recognised key is href, a
 * nullable string. Every other key is skipped on input, and only href is written on output.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexGeolocationJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexGeolocation>()
        {

    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "href")

    /**
     * 46 = 21 for the prefix, 24 for "Links.BratebexGeolocation", 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Links.BratebexGeolocation").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexGeolocation {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than href (index 0) is skipped with its value, so an object with only
            // unknown keys, or an empty object, gives href = null.
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexGeolocation(href = href)
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexGeolocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always an object with the single name href. A null href becomes JSON null,
        // or the pair is dropped if the writer has serializeNulls turned off.
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
