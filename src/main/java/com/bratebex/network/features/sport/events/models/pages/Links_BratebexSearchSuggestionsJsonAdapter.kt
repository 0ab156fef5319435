/*
 * Maps Links.BratebexSearchSuggestions, a link with "title", "href" and a "templated" flag, to and
 * from a JSON object, and each member is null when absent. The read loop dispatches on the index
 * that selectName returns. The write side emits the same names in the same order. One string
 * adapter serves both text members, and a boxed Boolean adapter serves the flag.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexSearchSuggestionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Links.BratebexSearchSuggestions>() {
    /**
     * Indices follow this order: "title" is 0, "href" is 1 and "templated" is 2. Reordering the
     * list without reordering the branches would swap members.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 52 = 21 + 30 ("Links.BratebexSearchSuggestions") + 1.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("Links.BratebexSearchSuggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexSearchSuggestions {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // No else branch is needed, since selectName returns either -1 or an index into
            // options.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value pending, so both calls are needed
                    // before the loop asks hasNext again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexSearchSuggestions(
            title = title,
            href = href,
            templated = templated
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexSearchSuggestions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Values come from the properties in a fixed order, so the output is title, href,
        // templated whatever order the input had.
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
