/*
 * Moshi adapter for the BratebexSetParentalControl link, whose object holds id, href, method and
 * templated, all optional. fromJson fills four locals from whichever of those keys appear, ignores
 * the rest, and then builds the link. toJson checks for null and writes the four keys in a fixed
 * order. The String adapter is shared by id, href and method, and a separate Boolean adapter
 * handles templated.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexSetParentalControlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexSetParentalControl>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexSetParentalControl)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexSetParentalControl {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"method":"PUT","href":"/p"} the branches hit are 2 then 1, giving method "PUT",
            // href "/p", and null for id and templated.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                3 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The locals are passed by position, so the order id, href, method, templated must match
        // the constructor's parameters.
        return SportCalendarPageResponse.Links
            .BratebexSetParentalControl(
                id,
                href,
                method,
                templated,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexSetParentalControl?,
    ) {
        if (value == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value.id,
        )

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

        // A null templated reaches the writer as null, and the writer's serializeNulls setting
        // decides whether the key is emitted.
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.endObject()
    }
}
