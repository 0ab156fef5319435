/*
 * Converts Circuit objects to and from JSON with eleven keys, one per property. fromJson walks the
 * object once, matches each key to an options index and decodes its value through the adapter for
 * that property's type. It then builds Circuit from the collected locals. Because every property
 * is nullable, an explicit null and an absent key both leave the local at null, so there is no
 * presence mask, no missing-property check and no reflective constructor. toJson writes the same
 * eleven keys in the same order.
 */
package com.bratebex.network.features.sport.events.models.specificsportevent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp
import com.bratebex.network.features.sport.events.models.newModels.Venue

class CircuitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Circuit>() {
    /**
     * Indices 0 to 10 follow this order and must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "venue", "mapsLatitude",
            "mapsLongitude", "opened", "numberOfLaps", "length", "distance", "lapRecord",
            "lapRecordDriver", "isTrackPolePositionLeftAligned")

    /**
     * This adapter is shared by name, mapsLatitude, mapsLongitude and opened, so the coordinates
     * stay strings and are not parsed as numbers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableVenueAdapter: JsonAdapter<Venue?> = moshi.adapter(Venue::class.java,
            emptySet(), "venue")

    /**
     * javaObjectType requests the boxed Integer adapter, which maps JSON null to null. The same
     * adapter serves numberOfLaps, length and distance.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "numberOfLaps")

    private val nullableTimeStampAdapter: JsonAdapter<TimeStamp?> =
            moshi.adapter(TimeStamp::class.java, emptySet(), "lapRecord")

    /**
     * Moshi's Object adapter makes lapRecordDriver a map, list, string, Double or boolean,
     * depending on the JSON value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "lapRecordDriver")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isTrackPolePositionLeftAligned")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Circuit").append(')')
    }

    /**
     * If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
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
        var isTrackPolePositionLeftAligned: Boolean? = null
        reader.beginObject()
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
                10 -> isTrackPolePositionLeftAligned =
                        nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader ends up past this object for the caller.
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
            lapRecordDriver = lapRecordDriver,
            isTrackPolePositionLeftAligned = isTrackPolePositionLeftAligned
        )
    }

    /**
     * Null properties are handed to the value adapters as null. Whether those keys appear in the
     * output or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Circuit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("venue")
        nullableVenueAdapter.toJson(writer, value_.venue)
        writer.name("mapsLatitude")
        nullableStringAdapter.toJson(writer, value_.mapsLatitude)
        writer.name("mapsLongitude")
        nullableStringAdapter.toJson(writer, value_.mapsLongitude)
        writer.name("opened")
        nullableStringAdapter.toJson(writer, value_.opened)
        writer.name("numberOfLaps")
        nullableIntAdapter.toJson(writer, value_.numberOfLaps)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value_.length)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.distance)
        writer.name("lapRecord")
        nullableTimeStampAdapter.toJson(writer, value_.lapRecord)
        writer.name("lapRecordDriver")
        nullableAnyAdapter.toJson(writer, value_.lapRecordDriver)
        writer.name("isTrackPolePositionLeftAligned")
        nullableBooleanAdapter.toJson(writer, value_.isTrackPolePositionLeftAligned)
        writer.endObject()
    }
}
