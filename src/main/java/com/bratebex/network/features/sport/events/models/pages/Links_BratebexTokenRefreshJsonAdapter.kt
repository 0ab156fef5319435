/*
 * Serializes Links.BratebexTokenRefresh as a JSON object with "href", "method" and "templated",
 * and parses it back. Parsing loops over the object's names with selectName, fills nullable
 * locals, ignores unrecognised members, and then constructs the value. Writing puts out the three
 * members in the same order as the options list. Both conversions share a string adapter and a
 * boxed Boolean adapter obtained from Moshi when the adapter is created.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexTokenRefreshJsonAdapter(moshi: Moshi) :
    JsonAdapter<Links.BratebexTokenRefresh>() {
    /**
     * Positions here are the indices the read loop switches on: "href" is 0, "method" is 1 and
     * "templated" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href", "method", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 47 = 21 + 25 ("Links.BratebexTokenRefresh") + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Links.BratebexTokenRefresh").append(')')
    }

    /**
     * For {"href":"/r","x":{"y":1},"templated":true} the nested "x" object is skipped whole,
     * giving href = "/r", method = null, templated = true.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexTokenRefresh {
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                1 -> method = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the next selectName call sees a
                    // name again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexTokenRefresh(
            href = href,
            method = method,
            templated = templated
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexTokenRefresh?) {
        // Callers that may hold null must go through nullSafe(), which writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("templated")
        // A null flag goes to writer.nullValue(), so whether "templated" appears in the output
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
