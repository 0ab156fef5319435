/*
 * Converts race Result objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed list of eleven names and passes the value to a nullable adapter for that field's
 * type, then builds the Result from whatever it found. toJson writes the same eleven keys back in
 * the same order. Adapters for nested types are fetched once from the Moshi instance passed to the
 * constructor and shared by every field of that type.
 */
package com.bratebex.network.features.sport.events.models.race

import com.bratebex.network.features.sport.events.models.profile.Team
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * The index of each name here is the number selectName returns, so the branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val options =
        JsonReader.Options.of(
            "position",
            "gridPosition",
            "driver",
            "team",
            "points",
            "time",
            "timeDiff",
            "dnfDnq",
            "pitstops",
            "laps",
            "hasFastestLap",
        )

    /**
     * One boxed-Integer adapter serves position, gridPosition, pitstops and laps, even though its
     * label is position.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")

    private val nullableDriverAdapter =
        moshi.adapter<Driver?>(Driver::class.java, emptySet(), "driver")

    private val nullableTeamAdapter =
        moshi.adapter<Team?>(Team::class.java, emptySet(), "team")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "points")

    /**
     * Shared by time and timeDiff.
     */
    private val nullableTimeStampAdapter =
        moshi.adapter<TimeStamp?>(TimeStamp::class.java, emptySet(), "time")

    /**
     * Shared by dnfDnq and hasFastestLap; the Boolean object type lets the value stay null.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "dnfDnq")

    /**
     * Keys that never appear leave their field null, and a repeated key keeps its last value
     * because each branch just reassigns.
     */
    override fun fromJson(reader: JsonReader): Result {
        var position: Int? = null
        var gridPosition: Int? = null
        var driver: Driver? = null
        var team: Team? = null
        var points: String? = null
        var time: TimeStamp? = null
        var timeDiff: TimeStamp? = null
        var dnfDnq: Boolean? = null
        var pitstops: Int? = null
        var laps: Int? = null
        var hasFastestLap: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> position = nullableIntAdapter.fromJson(reader)
                1 -> gridPosition = nullableIntAdapter.fromJson(reader)
                2 -> driver = nullableDriverAdapter.fromJson(reader)
                3 -> team = nullableTeamAdapter.fromJson(reader)
                4 -> points = nullableStringAdapter.fromJson(reader)
                5 -> time = nullableTimeStampAdapter.fromJson(reader)
                6 -> timeDiff = nullableTimeStampAdapter.fromJson(reader)
                7 -> dnfDnq = nullableBooleanAdapter.fromJson(reader)
                8 -> pitstops = nullableIntAdapter.fromJson(reader)
                9 -> laps = nullableIntAdapter.fromJson(reader)
                10 -> hasFastestLap = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Result(
            position = position,
            gridPosition = gridPosition,
            driver = driver,
            team = team,
            points = points,
            time = time,
            timeDiff = timeDiff,
            dnfDnq = dnfDnq,
            pitstops = pitstops,
            laps = laps,
            hasFastestLap = hasFastestLap,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        result: Result?,
    ) {
        // A null Result is refused rather than written as JSON null; the nullSafe wrapper named in
        // the message is how callers allow it.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether such pairs reach the output.
        writer.name("position")
        nullableIntAdapter.toJson(writer, result.position)

        writer.name("gridPosition")
        nullableIntAdapter.toJson(writer, result.gridPosition)

        writer.name("driver")
        nullableDriverAdapter.toJson(writer, result.driver)

        writer.name("team")
        nullableTeamAdapter.toJson(writer, result.team)

        writer.name("points")
        nullableStringAdapter.toJson(writer, result.points)

        writer.name("time")
        nullableTimeStampAdapter.toJson(writer, result.time)

        writer.name("timeDiff")
        nullableTimeStampAdapter.toJson(writer, result.timeDiff)

        writer.name("dnfDnq")
        nullableBooleanAdapter.toJson(writer, result.dnfDnq)

        writer.name("pitstops")
        nullableIntAdapter.toJson(writer, result.pitstops)

        writer.name("laps")
        nullableIntAdapter.toJson(writer, result.laps)

        writer.name("hasFastestLap")
        nullableBooleanAdapter.toJson(writer, result.hasFastestLap)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Result)"
}
