/*
 * Moshi adapter that reads and writes a BratebexTokenRefresh link made of href, method and
 * templated, each optional. Reading consumes exactly one JSON object, assigns the fields it
 * recognises, discards the others, and then constructs the link. Writing emits all three keys
 * between beginObject and endObject. The two delegate adapters, for String and for boxed Boolean,
 * are looked up from Moshi once in the constructor and reused.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexTokenRefreshJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexTokenRefresh>() {
    /**
     * The indices of these names, 0 to 2, drive the when branches in fromJson.
     */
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
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexTokenRefresh)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexTokenRefresh {
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key never seen leaves its local
            // null.
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                1 -> method = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are passed by position, so href and method, both String?, would swap silently
        // if the constructor's parameter order changed.
        return SportCalendarPageResponse.Links
            .BratebexTokenRefresh(
                href,
                method,
                templated,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexTokenRefresh?,
    ) {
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

        // A null templated is handed to the writer as it is, and the writer's serializeNulls
        // setting decides whether the key is written.
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.endObject()
    }
}
