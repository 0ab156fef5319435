/*
 * Handles JSON for one link object through Moshi. fromJson consumes an object, routes each known
 * key by its options index to a local, discards unknown keys, and constructs the value at the end.
 * toJson emits id, href, method and templated in that fixed sequence. Two adapters are obtained
 * from Moshi once per instance and shared by both methods.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexUserJourneyGetJourney link. No field is required, so {} parses to all nulls.
 */
class SportCalendarPageResponse_Links_BratebexUserJourneyGetJourneyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexUserJourneyGetJourney>() {
    /**
     * The indices here drive the when in fromJson. Index 0 is "id", 1 is "href", 2 is "method" and
     * 3 is "templated"; inserting a name shifts every later branch.
     */
    private val options = JsonReader.Options.of("id", "href", "method", "templated")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexUserJourneyGetJourney {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null

        reader.beginObject()

        // Keys may arrive in any order, because each branch assigns its own variable
        // independently. For example, {"templated":true,"id":"x"} sets templated and id and leaves
        // the others null.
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
                // Only this branch uses the Boolean adapter; all other known keys go through the
                // shared string adapter.
                3 -> {
                    templated = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This closes the object that beginObject opened. Calling it before hasNext returns false
        // would fail, because names would remain unread.
        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexUserJourneyGetJourney(id, href, method, templated)
    }

    override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Links.BratebexUserJourneyGetJourney?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order that options lists them.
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
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexUserJourneyGetJourney)"
}
