/*
 * Maps the JSON object for a CookiePolicy link, with string keys id, href and method, to and from
 * a CookiePolicy. A single nullable String adapter handles all three fields in both directions.
 * fromJson accepts keys in any order and any number of unknown keys, but throws if the token at
 * the start is not an object.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_CookiePolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.CookiePolicy>() {
    /**
     * Branch indices 0, 1 and 2 in fromJson follow this order: id, href, method.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.CookiePolicy)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.CookiePolicy {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                // A JSON null for method is read by the nullable adapter as Kotlin null, the same
                // result as an absent key.
                2 -> method = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.CookiePolicy(
            id,
            href,
            method,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.CookiePolicy?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.name("method")
        // Output key order is fixed as id, href, method regardless of input order.
        nullableStringAdapter.toJson(writer, value.method)
        writer.endObject()
    }
}
