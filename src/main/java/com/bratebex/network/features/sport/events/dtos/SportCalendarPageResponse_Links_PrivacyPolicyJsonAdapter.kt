/*
 * Converts a PrivacyPolicy link between its JSON form, an object with id, href and method strings,
 * and the Kotlin value. Parsing accepts any field being missing or null and ignores extra keys, so
 * {} reads as PrivacyPolicy(null, null, null). Writing emits all three names in the same fixed
 * order.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_PrivacyPolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.PrivacyPolicy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    /**
     * Shared by all three String fields, though it is requested under the name id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.PrivacyPolicy)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.PrivacyPolicy {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                // If a key repeats, the later value overwrites the earlier, so two method keys
                // keep the second.
                2 -> method = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.Links.PrivacyPolicy(
            id,
            href,
            method,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.PrivacyPolicy?,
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
        nullableStringAdapter.toJson(writer, value.method)
        writer.endObject()
    }
}
