/*
 * Converts a link object of id, href, method and templated between JSON and Kotlin via Moshi.
 * Reading collects each recognised key into a local, skips anything else, and constructs the
 * result after the closing brace. Writing emits the four keys in a fixed order through the same
 * two adapters, which are fetched from Moshi once per adapter instance.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexUserPwdUpdate link. Any key the JSON omits stays null.
 */
class SportCalendarPageResponse_Links_BratebexUserPwdUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexUserPwdUpdate>() {
    /**
     * selectName reports the list position of a matched name. For example, "href" yields 1, which
     * the branch numbered 1 stores into href.
     */
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * This expects the reader to be positioned at the start of an object, and it returns with the
     * reader positioned just after the object's end.
     */
    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexUserPwdUpdate {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        // A key matched more than once is decoded each time, and the later value replaces the
        // earlier one.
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
                    // Unlisted keys, such as any extra field the server adds, are dropped with
                    // their values rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexUserPwdUpdate(id, href, method, templated)
    }

    /**
     * A null value throws instead of producing JSON null. Nullable use needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Links.BratebexUserPwdUpdate?) {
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

    /**
     * Names the target type, so this adapter can be told apart from its sibling link adapters.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexUserPwdUpdate)"
}
