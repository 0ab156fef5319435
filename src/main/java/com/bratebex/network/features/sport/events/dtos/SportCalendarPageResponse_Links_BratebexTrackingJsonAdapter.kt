/*
 * Converts one link object between JSON and its Kotlin value through Moshi. fromJson reads the
 * object key by key into local variables and builds the value only after the closing brace is
 * consumed. toJson writes the same four keys back in a fixed order. Both directions share the two
 * value adapters, which are looked up once from the Moshi instance when the adapter is built.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexTracking link object. All four fields are nullable, so any missing key stays null.
 */
class SportCalendarPageResponse_Links_BratebexTrackingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexTracking>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. For example, "method" is index 2 and goes to method;
     * reordering this list without renumbering the branches would swap fields.
     */
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * The boxed Boolean type is requested so the lookup matches a nullable Boolean rather than the
     * primitive boolean.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexTracking {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A key not in options gives -1 and is skipped along with its value. A repeated key
            // simply reassigns its variable, so the last occurrence wins.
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexTracking(id, href, method, templated)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexTracking?,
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

        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexTracking)"
}
