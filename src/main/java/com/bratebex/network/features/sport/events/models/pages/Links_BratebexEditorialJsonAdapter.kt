/*
 * Translates between Links.BratebexEditorial and a JSON object holding optional id and href
 * strings. Both fields go through a single nullable String delegate. fromJson does one pass over
 * the keys and then calls the constructor, and toJson writes id, then href, inside one object.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexEditorialJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexEditorial>() {

    /**
     * The position of each name is the number its when branch in fromJson tests for.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 44 = 21 for the prefix, 22 for "Links.BratebexEditorial", 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Links.BratebexEditorial").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexEditorial {
        var id: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches against names encoded in advance. When it returns -1, both
            // skipName and skipValue must run so that the next hasNext sees the following key and
            // not a leftover value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because the object is built after the loop, it holds the last occurrence of each key,
        // and any key never seen is null.
        return Links.BratebexEditorial(
                id = id,
                href = href)
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexEditorial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, with nulls passed through as JSON null.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
