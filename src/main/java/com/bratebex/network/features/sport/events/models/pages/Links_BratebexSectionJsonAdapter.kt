/*
 * Converts Links.BratebexSection to and from a JSON object with five text members ("id", "title",
 * "href", "type", "name") and two flags ("templated", "active"). fromJson walks the object once
 * into seven nullable locals and constructs the value after endObject. toJson writes all seven
 * back in options order. Two shared adapters from the Moshi instance convert the members: one for
 * strings and one for boxed booleans.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Links.BratebexSection. All seven members are optional and default to null.
 */
class Links_BratebexSectionJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexSection>() {
    /**
     * The index from selectName is the position in this list, so "type" gives 3 and "active" gives
     * 6. Each when branch must keep the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "href", "type", "name", "templated", "active")

    /**
     * Used for all five text members; "id" only names the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by templated and active; the boxed type lets either of them stay null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 42 = 21 + 20 ("Links.BratebexSection") + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Links.BratebexSection").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexSection {
        var id: String? = null
        var title: String? = null
        var href: String? = null
        var type: String? = null
        var name: String? = null
        var templated: Boolean? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"name":"x","extra":[1,2],"active":true} the loop takes index 4, then -1 for
            // "extra" with its whole array skipped, then 6. The result is name = "x", active =
            // true and the other five null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> href = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> templated = nullableBooleanAdapter.fromJson(reader)
                6 -> active = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is passed by name, so the order here does not have to match the
        // constructor.
        return Links.BratebexSection(
            id = id,
            title = title,
            href = href,
            type = type,
            name = name,
            templated = templated,
            active = active
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        // A null active is written through writer.nullValue(), which drops the "active" name as
        // well when serializeNulls is off.
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }
}
