/*
 * Maps one race JSON object, with dates, id, name and a nested venue, to
 * GetSportEventsCalendarDto.Data.Race and back. The four string fields share a single String
 * adapter, and the venue goes through the adapter Moshi returns for Venue. Each recognized key
 * clears one bit of a mask during a single pass over the object. After endObject, if the low five
 * bits are all cleared the direct constructor is used; otherwise a lazily found constructor
 * receives the mask so that absent fields take their defaults. Dates stay as raw strings and are
 * not parsed here.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSportEventsCalendarDto_Data_RaceJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSportEventsCalendarDto.Data.Race>() {

    /**
     * Keys are matched by position: endDate 0, id 1, name 2, startDate 3, venue 4. Each position
     * is also the bit its branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "id", "name", "startDate", "venue")

    /**
     * Reused for endDate, id, name and startDate, since all four are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "endDate"
    )

    private val nullableVenueAdapter: JsonAdapter<GetSportEventsCalendarDto.Data.Race.Venue?> = moshi.adapter(
        GetSportEventsCalendarDto.Data.Race.Venue::class.java,
        emptySet(),
        "venue"
    )

    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data.Race>? = null

    override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Data.Race {
        var endDate: String? = null
        var id: String? = null
        var name: String? = null
        var startDate: String? = null
        var venue: GetSportEventsCalendarDto.Data.Race.Venue? = null
        // All bits are set at the start. Reading all five keys clears bits 0 through 4, giving -1
        // and ~0x1F = 0xffffffe0.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here sets endDate to null and still counts the key as seen.
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb is ~0x4, which clears bit 2 for name.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    venue = nullableVenueAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == 0xffffffe0.toInt()) {
            return GetSportEventsCalendarDto.Data.Race(
                endDate,
                id,
                name,
                startDate,
                venue
            )
        } else {
            // Example: a race without "endDate" and "venue" ends with bits 0 and 4 still set (mask
            // 0xfffffff1). Those two parameters take their defaults, while id, name and startDate
            // keep the values read.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data.Race>
            = this.constructorRef
                ?: GetSportEventsCalendarDto.Data.Race::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    GetSportEventsCalendarDto.Data.Race.Venue::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types given to getDeclaredConstructor.
            // The final null fills the marker slot.
            return localConstructor.newInstance(endDate, id, name, startDate, venue, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, race: GetSportEventsCalendarDto.Data.Race?) {
        // A null race throws here. The five keys are then written in options order, and null field
        // values are passed on to the nested adapters.
        Objects.requireNonNull(race, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, race?.endDate)
        writer.name("id")
        nullableStringAdapter.toJson(writer, race?.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, race?.name)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, race?.startDate)
        writer.name("venue")
        nullableVenueAdapter.toJson(writer, race?.venue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data.Race)"
    }
}
