/*
 * Converts Venue to and from a JSON object with the keys id, name, location and country. fromJson
 * walks the object once, sends each known key by its position in options to a String or Country
 * adapter, and skips any other key with its value. toJson writes all four keys in that same order.
 * Keys missing from the input leave the matching field null.
 */
package com.bratebex.network.features.sport.events.models.race

import com.bratebex.network.features.sport.events.models.profile.Country
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VenueJsonAdapter(moshi: Moshi) : JsonAdapter<Venue>() {
    private val options =
        JsonReader.Options.of(
            "id",
            "name",
            "location",
            "country",
        )

    /**
     * Shared by id, name and location, though its label is id.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableCountryAdapter =
        moshi.adapter<Country?>(Country::class.java, emptySet(), "country")

    override fun toString(): String = "GeneratedJsonAdapter(Venue)"

    override fun fromJson(reader: JsonReader): Venue {
        var id: String? = null
        var name: String? = null
        var location: String? = null
        var country: Country? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers must match each name's position in options; reordering that list
            // without renumbering here would put values into the wrong fields.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> location = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableCountryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Venue(
            id = id,
            name = name,
            location = location,
            country = country,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Venue?,
    ) {
        // Null is refused with an exception; wrap this adapter with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("country")
        nullableCountryAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
