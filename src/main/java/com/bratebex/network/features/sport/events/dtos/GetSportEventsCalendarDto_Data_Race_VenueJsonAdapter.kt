package com.bratebex.network.features.sport.events.dtos

import a6.c_2
import java.lang.reflect.Constructor
import java.util.Objects
import th.x
import z5.l_2
import z5.o_2
import z5.t_2
import z5.w_2

/**
 * Reads and writes Venue with keys "country", "id", "location" and "name". All of them are
 * optional and nullable.
 */
class GetSportEventsCalendarDto_Data_Race_VenueJsonAdapter(moshi: w_2) :
    l_2<GetSportEventsCalendarDto.Data.Race.Venue>() {

    /**
     * Branch numbers 0 to 3 follow this key order. Changing the order means renumbering the
     * branches and the mask bits.
     */
    private val options: o_2.a_2 = o_2.a_2.a("country", "id", "location", "name")

    private val nullableCountryAdapter: l_2<GetSportEventsCalendarDto.Data.Race.Venue.Country?> = moshi.d(
        GetSportEventsCalendarDto.Data.Race.Venue.Country::class.java,
        x.h,
        "country"
    )

    /**
     * This one string adapter serves id, location and name.
     */
    private val nullableStringAdapter: l_2<String?> = moshi.d(
        String::class.java,
        x.h,
        "id"
    )

    /**
     * Filled on first need and reused. If two threads race, both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data.Race.Venue>? = null

    override fun fromJson(reader: o_2): GetSportEventsCalendarDto.Data.Race.Venue {
        var country: GetSportEventsCalendarDto.Data.Race.Venue.Country? = null
        var id: String? = null
        var location: String? = null
        var name: String? = null
        // Bits 0 to 3 follow the option order. When all four fields are read, mask is 0xfffffff0.
        // A JSON null still clears the field's bit.
        var mask: Int = -1
        reader.c()
        while (reader.f()) {
            when (reader.E(this.options)) {
                -1 -> {
                    reader.H()
                    reader.M()
                }
                0 -> {
                    country = nullableCountryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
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
        reader.e()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffff0.toInt()) {
            return GetSportEventsCalendarDto.Data.Race.Venue(
                country,
                id,
                location,
                name
            )
        } else {
            // Example: if "country" is missing and the rest are read, mask is 0xfffffff1. Bit 0
            // makes country take its default. The parameter types must follow the field order.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data.Race.Venue> = this.constructorRef
                ?: GetSportEventsCalendarDto.Data.Race.Venue::class.java.getDeclaredConstructor(
                    GetSportEventsCalendarDto.Data.Race.Venue.Country::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    c_2.c
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(country, id, location, name, mask, null)
        }
    }

    override fun toJson(writer: t_2, venue: GetSportEventsCalendarDto.Data.Race.Venue?) {
        // A null value throws NullPointerException here, so the safe calls below always see a
        // non-null object.
        Objects.requireNonNull(venue, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.g("country")
        nullableCountryAdapter.toJson(writer, venue?.country)
        writer.g("id")
        nullableStringAdapter.toJson(writer, venue?.id)
        writer.g("location")
        nullableStringAdapter.toJson(writer, venue?.location)
        writer.g("name")
        nullableStringAdapter.toJson(writer, venue?.name)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data.Race.Venue)"
    }
}
