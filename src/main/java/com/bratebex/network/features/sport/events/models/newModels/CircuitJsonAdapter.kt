/*
 * Converts Circuit to and from JSON using delegate adapters that it looks up from the Moshi
 * instance once, at construction. Reading matches each key against a fixed options table, and the
 * matched position selects a when branch that fills a local variable. The Circuit is built after
 * the object closes. Writing emits all ten keys in the same fixed order. The options order, the
 * when indices and the constructor arguments must stay aligned.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CircuitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Circuit>() {

    /**
     * The positions here are significant. selectName returns the index of the matched key, so
     * "name" is 0 and "lapRecordDriver" is 9. Inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "venue",
        "mapsLatitude",
        "mapsLongitude",
        "opened",
        "numberOfLaps",
        "length",
        "distance",
        "lapRecord",
        "lapRecordDriver"
    )

    /**
     * This adapter is shared by name, mapsLatitude, mapsLongitude and opened, since all four are
     * String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )

    private val nullableVenueAdapter: JsonAdapter<Venue?> = moshi.adapter<Venue?>(
        Venue::class.java,
        emptySet(),
        "venue"
    )

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can map to null rather than to a
     * primitive int. It is shared by numberOfLaps, length and distance.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "numberOfLaps"
    )

    private val nullableTimeStampAdapter: JsonAdapter<TimeStamp?> = moshi.adapter<TimeStamp?>(
        TimeStamp::class.java,
        emptySet(),
        "lapRecord"
    )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "lapRecordDriver"
    )

    override fun toString(): String = "GeneratedJsonAdapter(" + "Circuit" + ")"

    /**
     * Every local starts as null, so a key absent from the object leaves its property null. If a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Circuit {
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    venue = this.nullableVenueAdapter.fromJson(reader)
                }
                2 -> {
                    mapsLatitude = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    mapsLongitude = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    opened = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    numberOfLaps = this.nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    length = this.nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    distance = this.nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    lapRecord = this.nullableTimeStampAdapter.fromJson(reader)
                }
                9 -> {
                    lapRecordDriver = this.nullableAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName gave -1 for an unrecognised key such as "country". The name and
                    // its whole value, even a nested object, are skipped so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so building the Circuit cannot fail on missing keys.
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
        // A null Circuit itself is rejected here, so callers that need null must wrap the adapter
        // with nullSafe(). Null properties are handed to the delegates instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether keys with null values appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("venue")
        this.nullableVenueAdapter.toJson(writer, value.venue)
        writer.name("mapsLatitude")
        this.nullableStringAdapter.toJson(writer, value.mapsLatitude)
        writer.name("mapsLongitude")
        this.nullableStringAdapter.toJson(writer, value.mapsLongitude)
        writer.name("opened")
        this.nullableStringAdapter.toJson(writer, value.opened)
        writer.name("numberOfLaps")
        this.nullableIntAdapter.toJson(writer, value.numberOfLaps)
        writer.name("length")
        this.nullableIntAdapter.toJson(writer, value.length)
        writer.name("distance")
        this.nullableIntAdapter.toJson(writer, value.distance)
        writer.name("lapRecord")
        this.nullableTimeStampAdapter.toJson(writer, value.lapRecord)
        writer.name("lapRecordDriver")
        this.nullableAnyAdapter.toJson(writer, value.lapRecordDriver)
        writer.endObject()
    }
}
