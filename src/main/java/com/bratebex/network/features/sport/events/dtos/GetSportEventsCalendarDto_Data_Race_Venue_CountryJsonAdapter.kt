/*
 * Maps a country object with id and name strings to
 * GetSportEventsCalendarDto.Data.Race.Venue.Country and back, and is the innermost adapter in the
 * calendar response chain. Both keys use one String adapter. The mask set while reading decides
 * whether the two-argument constructor or a reflective defaults constructor builds the result.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSportEventsCalendarDto_Data_Race_Venue_CountryJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSportEventsCalendarDto.Data.Race.Venue.Country>() {

    /**
     * id is index 0 and bit 0; name is index 1 and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data.Race.Venue.Country>? = null

    override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Data.Race.Venue.Country {
        var id: String? = null
        var name: String? = null
        // An empty object {} leaves the mask at -1, so both id and name take their defaults
        // through the reflective path.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Consumes the unmatched name and then its whole value, including any nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            return GetSportEventsCalendarDto.Data.Race.Venue.Country(
                id,
                name
            )
        } else {
            // The lookup of the constructor with the extra Int and marker parameters runs only on
            // the first incomplete object. Later calls reuse constructorRef.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data.Race.Venue.Country> =
                this.constructorRef
                    ?: GetSportEventsCalendarDto.Data.Race.Venue.Country::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(id, name, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        country: GetSportEventsCalendarDto.Data.Race.Venue.Country?
    ) {
        // Writing null throws NullPointerException. With nullSafe(), a null is written as JSON
        // null before this adapter is reached.
        Objects.requireNonNull(country, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, country?.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, country?.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data.Race.Venue.Country)"
    }
}
