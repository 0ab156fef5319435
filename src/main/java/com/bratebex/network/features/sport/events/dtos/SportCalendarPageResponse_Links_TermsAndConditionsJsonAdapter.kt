/*
 * Reads and writes the TermsAndConditions link object, made of id, href and method strings.
 * fromJson starts all three as null, fills each from its matching key with the last occurrence
 * winning, skips anything unrecognised, and constructs the value after endObject. toJson writes
 * the three names back in a fixed order through the same adapter.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_TermsAndConditionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.TermsAndConditions>() {
    /**
     * These names map to the when indices 0, 1 and 2; adding a key means adding both a name here
     * and a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href", "method")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.TermsAndConditions)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.TermsAndConditions {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        // A JSON null or array at this point throws in beginObject; only an object is accepted.
        reader.beginObject()
        while (reader.hasNext()) {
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
        return SportCalendarPageResponse.Links.TermsAndConditions(
            id,
            href,
            method,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.TermsAndConditions?,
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
