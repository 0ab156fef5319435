/*
 * Serialises and deserialises a link object of four fields with Moshi. The constructor resolves a
 * string adapter and a Boolean adapter from the given Moshi. fromJson uses them per key while it
 * walks the object, then builds the value from the collected locals. toJson uses them to write the
 * four keys back in a fixed order. The adapter keeps no state between calls apart from those
 * resolved adapters.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexUserPwdLoginRequest link with four nullable fields.
 */
class SportCalendarPageResponse_Links_BratebexUserPwdLoginRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexUserPwdLoginRequest>() {
    /**
     * This is matched once per key by selectName. The order must stay aligned with the numbered
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * The boxed type keeps the lookup on nullable Boolean, matching the nullable templated field.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexUserPwdLoginRequest {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        // Each iteration consumes exactly one name and its value, whether by a branch adapter or
        // by the skip pair. That keeps the reader aligned for the next hasNext.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    href = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    method = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    templated = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // The key name is discarded first, then its value, so an unknown entry leaves
                    // no token behind.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexUserPwdLoginRequest(id, href, method, templated)
    }

    override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Links.BratebexUserPwdLoginRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // One object is opened here and closed by endObject below; every name written in between
        // belongs to it.
        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)

        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)

        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)

        writer.endObject()
    }

    /**
     * Shows up in Moshi's adapter descriptions and in debug output.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexUserPwdLoginRequest)"
}
