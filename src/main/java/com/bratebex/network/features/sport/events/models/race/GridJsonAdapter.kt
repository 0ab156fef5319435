/*
 * Converts a Grid to and from a JSON object with the keys position, team, driver and
 * qualifyingTime. fromJson gathers the values into local variables in whatever order the keys
 * arrive and builds the Grid at the end. toJson writes the four keys in a fixed order. The driver
 * value goes to the Driver adapter obtained from Moshi, so nested driver objects follow that
 * adapter's rules.
 */
package com.bratebex.network.features.sport.events.models.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bratebex.network.features.sport.events.models.profile.Team
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp

class GridJsonAdapter(moshi: Moshi) : JsonAdapter<Grid>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "position",
        "team",
        "driver",
        "qualifyingTime"
    )
    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts a JSON null. The primitive
     * int adapter would fail on a null position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "position"
    )
    private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(
        Team::class.java,
        emptySet(), "team"
    )
    private val nullableDriverAdapter: JsonAdapter<Driver?> = moshi.adapter(
        Driver::class.java,
        emptySet(), "driver"
    )
    private val nullableTimeStampAdapter: JsonAdapter<TimeStamp?> = moshi.adapter(
        TimeStamp::class.java,
        emptySet(), "qualifyingTime"
    )

    override fun fromJson(reader: JsonReader): Grid {
        reader.beginObject()
        var position: Int? = null
        var team: Team? = null
        var driver: Driver? = null
        var qualifyingTime: TimeStamp? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> position = nullableIntAdapter.fromJson(reader)
                1 -> team = nullableTeamAdapter.fromJson(reader)
                2 -> driver = nullableDriverAdapter.fromJson(reader)
                3 -> qualifyingTime = nullableTimeStampAdapter.fromJson(reader)
                -1 -> {
                    // Keys that match no option are skipped together with their values, so extra
                    // fields in the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Grid(position, team, driver, qualifyingTime)
    }

    override fun toJson(writer: JsonWriter, grid: Grid?) {
        if (grid == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null position or time still has its name written. The writer's serializeNulls setting
        // decides whether it appears as null.
        writer.beginObject()
        writer.name("position")
        nullableIntAdapter.toJson(writer, grid.position)
        writer.name("team")
        nullableTeamAdapter.toJson(writer, grid.team)
        writer.name("driver")
        nullableDriverAdapter.toJson(writer, grid.driver)
        writer.name("qualifyingTime")
        nullableTimeStampAdapter.toJson(writer, grid.qualifyingTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Grid)"
    }
}
