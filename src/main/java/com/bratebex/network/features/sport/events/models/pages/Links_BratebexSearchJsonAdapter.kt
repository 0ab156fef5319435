/*
 * Converts Links.BratebexSearch to and from JSON with the members "title", "href" and "templated".
 * fromJson fills three locals in one pass over the object and builds the value at the end. toJson
 * writes the three members back in the same order as the options list. The two string members
 * share one adapter, and the flag uses a boxed Boolean adapter.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps Links.BratebexSearch. title, href and templated each stay null when missing from the input.
 */
class Links_BratebexSearchJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexSearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive, so a JSON null or a
     * missing member can stay null instead of needing true or false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 41 = 21 + 19 ("Links.BratebexSearch") + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Links.BratebexSearch").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexSearch {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                // A value that is not a JSON boolean, such as "yes", makes this adapter throw
                // rather than being skipped, which ends the whole read.
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unknown members were skipped above and are not kept, so writing this value back emits
        // only these three names.
        return Links.BratebexSearch(
            title = title,
            href = href,
            templated = templated
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexSearch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("templated")
        // Writes true or false, or a null that the writer may drop together with the name when
        // serializeNulls is off.
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
