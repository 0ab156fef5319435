/*
 * Converts Links.CookiePolicy to and from a JSON object with optional id, href and method strings.
 * All three go through one shared nullable String delegate. Reading is a single pass over the keys
 * that ends in one constructor call, and writing emits id, href and method in that order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_CookiePolicyJsonAdapter(moshi: Moshi) : JsonAdapter<Links.CookiePolicy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity is 40, from 21 characters of "GeneratedJsonAdapter(" plus 18 of
     * "Links.CookiePolicy" plus 1 for ")". The builder therefore never has to grow.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Links.CookiePolicy").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.CookiePolicy {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of the options table. A -1 result skips the unknown
            // name and its value, and a repeated key overwrites the earlier value.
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
        return Links.CookiePolicy(
                id = id,
                href = href,
                method = method)
    }

    override fun toJson(writer: JsonWriter, value_: Links.CookiePolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null, and the writer's serializeNulls
        // setting decides whether a null pair is kept.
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
