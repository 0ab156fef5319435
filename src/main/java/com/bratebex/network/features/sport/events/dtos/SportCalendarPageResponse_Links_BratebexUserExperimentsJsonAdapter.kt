/*
 * Moves a four-field link object between JSON and Kotlin using Moshi. Parsing is a single pass:
 * each recognised key is decoded into a local, unknown keys are skipped, and the value is
 * assembled after the object ends. Serialising writes the four keys in declaration order through
 * the same adapters. The adapters come from the Moshi instance supplied to the constructor and are
 * fixed from then on.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexUserExperiments link. Fields left unset by the JSON come back as null.
 */
class SportCalendarPageResponse_Links_BratebexUserExperimentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexUserExperiments>() {
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    /**
     * The string adapter is shared by id, href and method; its "id" argument names the lookup
     * only.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexUserExperiments {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName matches the current key against options without allocating a String for
            // known names. It returns 0 to 3 for a match or -1 otherwise.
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
                    // The value is skipped whole, including any nested object or array, so
                    // unexpected structure under an unknown key does not break the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The arguments are passed by position, so they must follow the constructor's parameter
        // order: id, href, method, templated.
        return SportCalendarPageResponse.Links.BratebexUserExperiments(id, href, method, templated)
    }

    override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Links.BratebexUserExperiments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each name call must come before its value call, because JsonWriter pairs a name with the
        // next value written.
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
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexUserExperiments)"
}
