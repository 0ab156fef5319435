/*
 * Reads and writes Circuit JSON with Moshi. fromJson walks an object's keys, matches each one by
 * index against a fixed option list, and hands the value to a per-type nested adapter; toJson
 * writes all ten fields in the same order. The nested adapters are built once in the constructor
 * from the given Moshi instance and shared by both directions, with the string and int adapters
 * each serving several fields.
 */
package com.bratebex.network.features.sport.events.models.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp

class CircuitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Circuit>() {
    /**
     * Option indices 0 to 9 follow this list's order, and fromJson's when branches depend on it,
     * so reordering names here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "venue", "mapsLatitude", "mapsLongitude", "opened", "numberOfLaps", "length",
        "distance", "lapRecord", "lapRecordDriver")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableVenueAdapter: JsonAdapter<Venue?> = moshi.adapter(Venue::class.java,
        emptySet(), "venue")

    /**
     * javaObjectType requests the boxed Integer type, so these fields can hold null rather than a
     * primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numberOfLaps")

    private val nullableTimeStampAdapter: JsonAdapter<TimeStamp?> =
        moshi.adapter(TimeStamp::class.java, emptySet(), "lapRecord")

    /**
     * Any resolves to Moshi's generic object adapter, so lapRecordDriver decodes as whatever JSON
     * shape arrives, such as a map, list, string or number.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "lapRecordDriver")

    override fun toString(): String = "GeneratedJsonAdapter(Circuit)"

    override fun fromJson(reader: JsonReader): Circuit {
        reader.beginObject()
        // Every field starts null, so a key absent from the JSON leaves that property null in the
        // result; a repeated key keeps the last value read.
        var name: String? = null
        var venue: Venue? = null
        var mapsLatitude: String? = null
        var mapsLongitude: String? = null
        var opened: String? = null
        var numberOfLaps: Int? = null
        var length: Int? = null
        var distance: Int? = null
        var lapRecord: TimeStamp? = null
        var lapRecordDriver: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> venue = nullableVenueAdapter.fromJson(reader)
                2 -> mapsLatitude = nullableStringAdapter.fromJson(reader)
                3 -> mapsLongitude = nullableStringAdapter.fromJson(reader)
                4 -> opened = nullableStringAdapter.fromJson(reader)
                5 -> numberOfLaps = nullableIntAdapter.fromJson(reader)
                6 -> length = nullableIntAdapter.fromJson(reader)
                7 -> distance = nullableIntAdapter.fromJson(reader)
                8 -> lapRecord = nullableTimeStampAdapter.fromJson(reader)
                9 -> lapRecordDriver = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key;
                    // for example, {"foo":[1,2],"name":"X"} ends with only name set.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so that an enclosing adapter can go on reading.
        reader.endObject()
        return Circuit(
            name = name,
            venue = venue,
            mapsLatitude = mapsLatitude,
            mapsLongitude = mapsLongitude,
            opened = opened,
            numberOfLaps = numberOfLaps,
            length = length,
            distance = distance,
            lapRecord = lapRecord,
            lapRecordDriver = lapRecordDriver
        )
    }

    override fun toJson(writer: JsonWriter, value: Circuit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All ten names are written even when their values are null; whether null fields actually
        // appear depends on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("venue")
        nullableVenueAdapter.toJson(writer, value.venue)
        writer.name("mapsLatitude")
        nullableStringAdapter.toJson(writer, value.mapsLatitude)
        writer.name("mapsLongitude")
        nullableStringAdapter.toJson(writer, value.mapsLongitude)
        writer.name("opened")
        nullableStringAdapter.toJson(writer, value.opened)
        writer.name("numberOfLaps")
        nullableIntAdapter.toJson(writer, value.numberOfLaps)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value.length)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.name("lapRecord")
        nullableTimeStampAdapter.toJson(writer, value.lapRecord)
        writer.name("lapRecordDriver")
        nullableAnyAdapter.toJson(writer, value.lapRecordDriver)
        writer.endObject()
    }
}
