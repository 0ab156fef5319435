package com.bratebex.network.features.sport.events.dtos

import a6.c_2
import java.lang.reflect.Constructor
import java.util.Objects
import th.x
import z5.l_2
import z5.o_2
import z5.t_2
import z5.w_2
import z5.y_2

/**
 * Reads and writes Data as a JSON object with keys "races" and "season". Either key may be missing
 * or null.
 */
class GetSportEventsCalendarDto_DataJsonAdapter(moshi: w_2) :
    l_2<GetSportEventsCalendarDto.Data>() {

    /**
     * A key's position here is its branch number in fromJson: "races" is 0 and "season" is 1. Both
     * lists must change together.
     */
    private val options: o_2.a_2 = o_2.a_2.a("races", "season")

    private val nullableListOfNullableRaceAdapter: l_2<List<GetSportEventsCalendarDto.Data.Race?>?>
    = moshi.d(
        y_2.e(
            List::class.java,
            GetSportEventsCalendarDto.Data.Race::class.java
        ),
        x.h,
        "races"
    )

    private val nullableStringAdapter: l_2<String?> = moshi.d(
        String::class.java,
        x.h,
        "season"
    )

    /**
     * Filled on first need and reused. If two threads race, both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data>? = null

    override fun fromJson(reader: o_2): GetSportEventsCalendarDto.Data {
        var races: List<GetSportEventsCalendarDto.Data.Race?>? = null
        var season: String? = null
        // Bit 0 tracks races and bit 1 tracks season. A read clears the bit even when the JSON
        // value is null.
        var mask: Int = -1
        reader.c()
        while (reader.f()) {
            when (reader.E(this.options)) {
                -1 -> {
                    reader.H()
                    reader.M()
                }
                0 -> {
                    // Both the list and each element in it may be null.
                    races = nullableListOfNullableRaceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    season = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.e()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            return GetSportEventsCalendarDto.Data(races, season)
        } else {
            // Example: if only "season" is read, mask is 0xfffffffd. Bit 0 stays set, so races
            // takes its default. The parameter types must follow the field order, then the mask.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data> =
                this.constructorRef
                    ?: GetSportEventsCalendarDto.Data::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        c_2.c
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(races, season, mask, null)
        }
    }

    override fun toJson(writer: t_2, data: GetSportEventsCalendarDto.Data?) {
        // A null value throws NullPointerException here, so the safe calls below always see a
        // non-null object.
        Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.g("races")
        nullableListOfNullableRaceAdapter.toJson(writer, data?.races)
        writer.g("season")
        nullableStringAdapter.toJson(writer, data?.season)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data)"
    }
}
