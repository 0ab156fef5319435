/*
 * Deserializes by walking the object's members once and keeping the last value seen for each known
 * name. It serializes by writing "id", "title" and "href" in that fixed order. One string adapter
 * from the Moshi instance handles all three members.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Links.BratebexRoot as a JSON object with three string members. Each one may be
 * absent or null.
 */
class Links_BratebexRootJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexRoot>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "href")

    /**
     * The "id" passed here only labels the lookup; the same adapter also reads and writes title
     * and href.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The number only presizes the builder; the returned text is
     * "GeneratedJsonAdapter(Links.BratebexRoot)" either way.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Links.BratebexRoot").append(')')
    }

    /**
     * Missing members stay null, and a repeated name overwrites the earlier value, so
     * {"id":"a","id":"b"} yields id = "b". Input that is not an object, such as JSON null, fails
     * in beginObject.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexRoot {
        var id: String? = null
        var title: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject moves the reader past the closing brace, so an enclosing adapter can go on
        // reading after this object.
        reader.endObject()
        return Links.BratebexRoot(
            id = id,
            title = title,
            href = href
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexRoot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null member goes through writer.nullValue(). When serializeNulls is off, the writer
        // drops the pending name too, so the member is left out of the output.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
