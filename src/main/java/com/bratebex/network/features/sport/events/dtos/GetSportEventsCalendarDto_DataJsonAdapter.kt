/*
 * Reads and writes the calendar's "data" object, which holds a list of races and a season string.
 * The race list goes through a List adapter built for a parameterized type, so each element is
 * handled by the adapter Moshi resolves for Race. The season goes through the String adapter.
 * While parsing, seen keys are tracked in a bit mask, and the mask selects between the direct
 * constructor and a cached reflective one that applies defaults.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetSportEventsCalendarDto_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSportEventsCalendarDto.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("races", "season")

    /**
     * Built from List and Race as a parameterized type, so Moshi returns a collection adapter that
     * delegates each array element to its Race adapter.
     */
    private val nullableListOfNullableRaceAdapter: JsonAdapter<List<GetSportEventsCalendarDto.Data.Race?>?>
    = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GetSportEventsCalendarDto.Data.Race::class.java
        ),
        emptySet(),
        "races"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "season"
    )

    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto.Data>? = null

    override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Data {
        var races: List<GetSportEventsCalendarDto.Data.Race?>? = null
        var season: String? = null
        // Bit 0 tracks races and bit 1 tracks season. If both keys arrive, the mask ends at
        // 0xfffffffc, the value tested after endObject.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against the prepared options without building a name
            // string. It returns -1 when the key is neither of the two.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier list. Its bit is already clear, so the
                    // mask does not change.
                    races = nullableListOfNullableRaceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    season = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            return GetSportEventsCalendarDto.Data(races, season)
        } else {
            // Example: an object with only "season" leaves bit 0 set (mask 0xfffffffd), so races
            // gets its declared default through the constructor that takes the mask and marker.
            // The lookup runs once and its result is reused.
            val localConstructor: Constructor<GetSportEventsCalendarDto.Data> =
                this.constructorRef
                    ?: GetSportEventsCalendarDto.Data::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(races, season, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, data: GetSportEventsCalendarDto.Data?) {
        // Null input fails fast here. Both keys are then written in the same order as options.
        Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("races")
        nullableListOfNullableRaceAdapter.toJson(writer, data?.races)
        writer.name("season")
        nullableStringAdapter.toJson(writer, data?.season)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto.Data)"
    }
}
