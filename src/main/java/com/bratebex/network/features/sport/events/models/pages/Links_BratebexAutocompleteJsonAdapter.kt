/*
 * Reads a JSON object into a Links.BratebexAutocomplete and writes one back out, with title, href
 * and templated all optional and nullable. fromJson goes through the object one key at a time and
 * matches each key against the options table. It keeps each matched value in a local variable and
 * builds the result after the closing brace. toJson writes the same three keys in a fixed order
 * through the same delegate adapters, which come from the Moshi instance passed to the
 * constructor.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexAutocompleteJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexAutocomplete>()
        {

    /**
     * Each name's index here is its branch number in fromJson, so reordering these names without
     * reordering the when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "href", "templated")

    /**
     * One String? delegate serves both title and href.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 47 = 21 for the prefix, 25 for "Links.BratebexAutocomplete", 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Links.BratebexAutocomplete").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexAutocomplete {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in the table gives -1 and is skipped together with its value. A
            // key that appears twice keeps its last value, and a key that never appears leaves the
            // property null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexAutocomplete(
                title = title,
                href = href,
                templated = templated)
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexAutocomplete?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
