/*
 * Converts TimeStamp values to and from JSON objects with the keys h, m, s and ms, each handled as
 * a nullable integer. fromJson gathers the four fields into locals, skips any other key, and
 * builds the TimeStamp only after the object is closed. toJson writes all four keys in a fixed
 * order.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeStampJsonAdapter(moshi: Moshi) : JsonAdapter<TimeStamp>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("h", "m", "s", "ms")
    /**
     * A single boxed Int adapter serves all four fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "h")
    override fun toString(): String = "GeneratedJsonAdapter(TimeStamp)"

    override fun fromJson(reader: JsonReader): TimeStamp {
        // A key that never appears leaves its local null, so {"h":5} yields TimeStamp(5, null,
        // null, null).
        var mH: Int? = null
        var mM: Int? = null
        var mS: Int? = null
        var mMs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mH = nullableIntAdapter.fromJson(reader)
                1 -> mM = nullableIntAdapter.fromJson(reader)
                2 -> mS = nullableIntAdapter.fromJson(reader)
                3 -> mMs = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeStamp(mH, mM, mS, mMs)
    }

    override fun toJson(writer: JsonWriter, value_: TimeStamp?) {
        // A null top-level value is refused here; callers that may pass null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("h")
        nullableIntAdapter.toJson(writer, value_.h)
        writer.name("m")
        nullableIntAdapter.toJson(writer, value_.m)
        writer.name("s")
        nullableIntAdapter.toJson(writer, value_.s)
        writer.name("ms")
        nullableIntAdapter.toJson(writer, value_.ms)
        writer.endObject()
    }
}
