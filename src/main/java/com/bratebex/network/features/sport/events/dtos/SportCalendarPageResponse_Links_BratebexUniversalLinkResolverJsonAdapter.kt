/*
 * Translates a four-field link object to and from JSON with Moshi. The reader loop fills one local
 * per known key and ignores the rest. Once the object is closed, it passes the locals positionally
 * to the constructor. The writer mirrors this by emitting id, href, method and templated in that
 * order. The string and Boolean adapters are resolved once at construction and reused for every
 * call.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexUniversalLinkResolver link. Every field may be null, including when its key is
 * absent.
 */
class SportCalendarPageResponse_Links_BratebexUniversalLinkResolverJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexUniversalLinkResolver>() {
    /**
     * Each branch number in fromJson equals the index of its name in this list. For example,
     * "templated" at index 3 is decoded by the Boolean adapter, and the other three by the string
     * adapter.
     */
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexUniversalLinkResolver {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        // The loop runs until the reader reports no more names in the current object. An empty
        // object leaves all four locals at null.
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
                    // The name must be skipped before the value, because skipValue on its own
                    // would not move past the key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This must run after the loop so that the closing brace is consumed and the next sibling
        // token can be read.
        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexUniversalLinkResolver(id, href, method, templated)
    }

    /**
     * All four keys are written on every call in a fixed order, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Links.BratebexUniversalLinkResolver?) {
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

        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexUniversalLinkResolver)"
}
