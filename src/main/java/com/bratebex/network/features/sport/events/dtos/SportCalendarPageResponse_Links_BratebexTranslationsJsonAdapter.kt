/*
 * Reads and writes a three-field link object with Moshi. fromJson gathers id, href and templated
 * into locals while it walks the object, then constructs the value. toJson emits those keys in the
 * same order. Both directions use adapters that the constructor fetches once from the given Moshi
 * instance.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps a BratebexTranslations link with three nullable fields. Absent keys stay null.
 */
class SportCalendarPageResponse_Links_BratebexTranslationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.Links.BratebexTranslations>() {
    /**
     * There is no "method" entry in this list. A "method" key in the input therefore resolves to
     * -1 and is discarded, and toJson never writes one.
     */
    private val options = JsonReader.Options.of("id", "href", "templated")

    /**
     * One adapter serves both string fields, id and href. The "id" argument only labels the
     * lookup.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "templated")

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexTranslations {
        var id: String? = null
        var href: String? = null
        var templated: Boolean? = null

        // beginObject fails if the next token is not the start of an object, so an array or a bare
        // value is rejected before any field is read.
        reader.beginObject()

        while (reader.hasNext()) {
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

        // endObject consumes the closing brace, leaving the reader just past this object for
        // whatever enclosing adapter called in.
        reader.endObject()

        return SportCalendarPageResponse.Links.BratebexTranslations(id, href, templated)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexTranslations?,
    ) {
        // A null top-level value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)

        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value.templated)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexTranslations)"
}
