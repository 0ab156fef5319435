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
 * Reads and writes GetSportEventsCalendarDto as a JSON object with keys "data" and "links". Either
 * key may be missing or null.
 */
class GetSportEventsCalendarDtoJsonAdapter(moshi: w_2) :
    l_2<GetSportEventsCalendarDto>() {

    /**
     * A key's position here is its branch number in fromJson: "data" is 0 and "links" is 1.
     * Reordering the keys without changing the branches puts values into the wrong fields.
     */
    private val options: o_2.a_2 = o_2.a_2.a("data", "links")

    private val nullableDataAdapter: l_2<GetSportEventsCalendarDto.Data?> = moshi.d(
        GetSportEventsCalendarDto.Data::class.java,
        x.h,
        "data"
    )

    private val nullableLinksAdapter: l_2<GetSportEventsCalendarDto.Links?> = moshi.d(
        GetSportEventsCalendarDto.Links::class.java,
        x.h,
        "links"
    )

    /**
     * Filled on first need and reused. If two threads race, both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto>? = null

    override fun fromJson(reader: o_2): GetSportEventsCalendarDto {
        var data: GetSportEventsCalendarDto.Data? = null
        var links: GetSportEventsCalendarDto.Links? = null
        // All bits start set. Reading a field clears its bit: bit 0 for data, bit 1 for links. An
        // explicit JSON null still counts as read.
        var mask: Int = -1
        reader.c()
        while (reader.f()) {
            when (reader.E(this.options)) {
                -1 -> {
                    reader.H()
                    reader.M()
                }
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                    // If a key appears twice, the later value replaces the earlier one, and the
                    // bit stays cleared.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.e()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            return GetSportEventsCalendarDto(data, links)
        } else {
            // Example: if only "data" is read, mask is 0xfffffffe. The set bit 1 makes links take
            // its default. The trailing null fills the last parameter.
            val localConstructor: Constructor<GetSportEventsCalendarDto> = this.constructorRef
                ?: GetSportEventsCalendarDto::class.java.getDeclaredConstructor(
                    GetSportEventsCalendarDto.Data::class.java,
                    GetSportEventsCalendarDto.Links::class.java,
                    Int::class.javaPrimitiveType,
                    c_2.c
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(data, links, mask, null)
        }
    }

    override fun toJson(writer: t_2, dto: GetSportEventsCalendarDto?) {
        // A null value throws NullPointerException here, so the safe calls below always see a
        // non-null object.
        Objects.requireNonNull(dto, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.g("data")
        nullableDataAdapter.toJson(writer, dto?.data)
        writer.g("links")
        nullableLinksAdapter.toJson(writer, dto?.links)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto)"
    }
}
