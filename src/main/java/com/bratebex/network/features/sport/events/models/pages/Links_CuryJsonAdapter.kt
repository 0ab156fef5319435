/*
 * Reads and writes Links.Cury as a JSON object with optional name and href strings and an optional
 * templated boolean. The two strings share one delegate and the boolean uses a boxed one. Parsing
 * gathers values into locals and builds the object once the closing brace is consumed, and
 * serialising writes name, href and templated in that order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_CuryJsonAdapter(moshi: Moshi) : JsonAdapter<Links.Cury>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType selects the boxed Boolean adapter, so templated may be JSON null. A
     * non-boolean value there throws; it is not skipped.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "Links.Cury" + 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Links.Cury").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.Cury {
        var name: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not in the table are skipped along with their values, keys that are
            // missing stay null, and the last copy of a duplicate key wins.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.Cury(
                name = name,
                href = href,
                templated = templated)
    }

    override fun toJson(writer: JsonWriter, value_: Links.Cury?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because toJson writes all three names unconditionally, a round trip of a parsed object
        // brings back every recognised key, apart from any nulls the writer drops.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
