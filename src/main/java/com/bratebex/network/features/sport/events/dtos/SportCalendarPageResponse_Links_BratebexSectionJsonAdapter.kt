/*
 * Reads and writes a BratebexSection link, an object of seven optional fields: five strings plus
 * the booleans templated and active. fromJson collects each field in a local as its key turns up,
 * then builds the section once the object closes. toJson writes all seven keys in the same order
 * as the options list. One String adapter serves the five text fields, and one Boolean adapter
 * serves both flags.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_Links_BratebexSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SportCalendarPageResponse.Links.BratebexSection>() {
    /**
     * selectName returns the position in this list, from 0 for "id" up to 6 for "active", and the
     * when branches below depend on that numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "href", "type", "name", "templated", "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Though labelled "templated", this adapter is also used for active.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SportCalendarPageResponse.Links.BratebexSection)"

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.Links.BratebexSection {
        var id: String? = null
        var title: String? = null
        var href: String? = null
        var type: String? = null
        var name: String? = null
        var templated: Boolean? = null
        var active: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"name":"Live","active":false,"other":{}} sets name to "Live" and
            // active to false, skips "other" together with its nested object, and leaves the other
            // five fields null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> href = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> templated = nullableBooleanAdapter.fromJson(reader)
                6 -> active = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments go by position, and five String? parameters come in a row, so reordering the
        // constructor would still compile but silently swap values.
        return SportCalendarPageResponse.Links
            .BratebexSection(
                id,
                title,
                href,
                type,
                name,
                templated,
                active,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCalendarPageResponse.Links.BratebexSection?,
    ) {
        // A null value is rejected rather than written. Wrapping with nullSafe() turns null into a
        // JSON null before this method is reached.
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

        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value.title,
        )

        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )

        writer.name("type")
        nullableStringAdapter.toJson(
            writer,
            value.type,
        )

        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value.name,
        )

        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )

        writer.name("active")
        nullableBooleanAdapter.toJson(
            writer,
            value.active,
        )

        writer.endObject()
    }
}
