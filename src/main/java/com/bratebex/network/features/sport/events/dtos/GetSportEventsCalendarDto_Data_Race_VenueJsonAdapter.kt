/*
 * Converts a venue object, which holds a nested country plus id, location and name strings,
 * between JSON and GetSportEventsCalendarDto.Data.Race.Venue. Country parsing is handed to the
 * Country adapter from Moshi, while the three strings share one String adapter. fromJson reads
 * keys in any order, ignores unknown ones and records each key it sees as a bit in a mask. The
 * mask then decides whether all four values go straight to the constructor or pass through a
 * cached reflective constructor that fills defaults for the absent ones.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSportEventsCalendarDto_Data_Race_VenueJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSportEventsCalendarDto.Data.Race.Venue>() {

    /**
     * Indices 0 to 3 follow this order, and branch n clears bit n of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "id", "location", "name")

    /**
     * Resolved once per adapter instance. The Country adapter handles the keys of the nested
     * object.
     */
    private val nullableCountryAdapter: JsonAdapter<GetSportEventsCalendarDto.Data.Race.Venue.Country?> = moshi.adapter(
        GetSportEventsCalendarDto.Data.Race.Venue.Country::class.java,
        emptySet(),
        "country"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data.Race.Venue>? = null

    override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Data.Race.Venue {
        var country: GetSportEventsCalendarDto.Data.Race.Venue.Country? = null
        var id: String? = null
        var location: String? = null
        var name: String? = null
        // When every key is present, the final mask is -1 with bits 0 to 3 cleared, which is
        // 0xfffffff0.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // skipName must come before skipValue because selectName does not consume a
                    // name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    country = nullableCountryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // id, location and name are read through the same String adapter. A JSON null
                    // gives null but still marks the key as seen.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffff0.toInt()) {
            return GetSportEventsCalendarDto.Data.Race.Venue(
                country,
                id,
                location,
                name
            )
        } else {
            // Example: an object with only "id" and "name" clears bits 1 and 3, giving mask
            // 0xfffffff5, so country and location fall back to their defaults.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data.Race.Venue> = this.constructorRef
                ?: GetSportEventsCalendarDto.Data.Race.Venue::class.java.getDeclaredConstructor(
                    GetSportEventsCalendarDto.Data.Race.Venue.Country::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The values follow the declared parameter order, then the mask, then null for the
            // marker.
            return localConstructor.newInstance(country, id, location, name, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, venue: GetSportEventsCalendarDto.Data.Race.Venue?) {
        // Writing a null venue throws, so nullable use needs the adapter wrapped with nullSafe().
        Objects.requireNonNull(venue, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("country")
        nullableCountryAdapter.toJson(writer, venue?.country)
        writer.name("id")
        nullableStringAdapter.toJson(writer, venue?.id)
        writer.name("location")
        nullableStringAdapter.toJson(writer, venue?.location)
        writer.name("name")
        nullableStringAdapter.toJson(writer, venue?.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data.Race.Venue)"
    }
}
