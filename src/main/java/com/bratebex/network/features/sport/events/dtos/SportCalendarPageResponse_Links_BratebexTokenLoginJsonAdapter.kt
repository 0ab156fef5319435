/*
 * Converts a BratebexTokenLogin link between JSON and Kotlin with Moshi, covering href, method and
 * templated. fromJson walks the object key by key, storing the last value of each known key and
 * skipping unknown ones, and returns a link whose missing fields are null. toJson rejects a null
 * value and then writes the three keys in order. The String and boxed Boolean adapters come from
 * the Moshi instance when this adapter is constructed.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexTokenLoginJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexTokenLogin>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("href", "method", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "href",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexTokenLogin)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexTokenLogin {
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps "href" to 0, "method" to 1 and "templated" to 2. For example,
            // {"href":"/l","templated":false} gives href "/l", method null and templated false.
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                1 -> method = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves the name unread on a miss, so the name has to be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SportCalendarPageResponse.Links
            .BratebexTokenLogin(
                href,
                method,
                templated,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexTokenLogin?,
    ) {
        // Callers that hold nullable values wrap this adapter in nullSafe(), which deals with null
        // before delegating here.
        if (value == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )

        writer.name("method")
        nullableStringAdapter.toJson(
            writer,
            value.method,
        )

        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.endObject()
    }
}
