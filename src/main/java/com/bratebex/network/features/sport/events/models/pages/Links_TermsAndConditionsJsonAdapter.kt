/*
 * Converts Links.TermsAndConditions to and from a JSON object with optional id, href and method
 * strings. A single nullable String delegate handles all three. Reading collects the values in one
 * pass before constructing the object, and writing always emits id, href and method in that order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_TermsAndConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<Links.TermsAndConditions>() {

    /**
     * The name order fixes the indices 0, 1 and 2 that fromJson branches on, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 46 = 21 for "GeneratedJsonAdapter(" + 24 for "Links.TermsAndConditions" + 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Links.TermsAndConditions").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.TermsAndConditions {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result skips the unknown name and its value. A missing key leaves null, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.TermsAndConditions(
                id = id,
                href = href,
                method = method)
    }

    override fun toJson(writer: JsonWriter, value_: Links.TermsAndConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its value is null, and the writer's serializeNulls
        // setting decides whether a null pair appears in the output.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.endObject()
    }
}
