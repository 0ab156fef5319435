/*
 * Reads and writes Links.Self as a JSON object with one optional string key, href. Any other key
 * is skipped when reading.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_SelfJsonAdapter(moshi: Moshi) : JsonAdapter<Links.Self>() {

    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "href")

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "Links.Self" + 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Links.Self").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.Self {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only href matches (index 0). An empty object, or one with only other keys, gives
            // href = null, and a repeated href keeps its last value.
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.Self(href = href)
    }

    override fun toJson(writer: JsonWriter, value_: Links.Self?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
