/*
 * Reads and writes a three-field link object through Moshi. fromJson walks the object once,
 * storing id, href and templated in locals and skipping every other key, including method. It then
 * constructs the value. toJson writes the same three keys in order. The two adapters it relies on
 * are resolved once from Moshi in the constructor.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexValidateSession link. It carries id, href and templated but no method.
 */
class SportCalendarPageResponse_Links_BratebexValidateSessionJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexValidateSession>() {
    /**
     * Only three names are listed, so branch 2 here is templated. In the four-field sibling
     * adapters, the same index means method.
     */
    private val options = JsonReader.Options.of("id", "href", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexValidateSession {
        var id: String? = null
        var href: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A -1 result covers every key outside this list, so a "method" key in the input is
            // skipped.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    href = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    templated = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace, so the caller continues from the token after this
        // object.
        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexValidateSession(id, href, templated)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexValidateSession?,
    ) {
        // The null check guards the non-null reads of value's properties below.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)

        // The Boolean adapter writes templated last, matching its position in options.
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexValidateSession)"
}
