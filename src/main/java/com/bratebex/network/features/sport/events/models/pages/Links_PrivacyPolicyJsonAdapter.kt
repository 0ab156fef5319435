/*
 * Converts Links.PrivacyPolicy to and from a JSON object with optional id, href and method
 * strings, using one shared nullable String delegate. fromJson reads the keys in whatever order
 * they arrive and builds the result at the end. toJson always writes them as id, href, method.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_PrivacyPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<Links.PrivacyPolicy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "Links.PrivacyPolicy" + 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Links.PrivacyPolicy").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.PrivacyPolicy {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the options order id, href, method. An unmatched key gives
            // -1, and both its name and its value are consumed so that the reader stays aligned.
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
        return Links.PrivacyPolicy(
                id = id,
                href = href,
                method = method)
    }

    override fun toJson(writer: JsonWriter, value_: Links.PrivacyPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as JSON null, and the writer's serializeNulls flag decides
        // whether those pairs survive.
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
