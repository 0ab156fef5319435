/*
 * Reads and writes SportCalendarPageResponse.ResponseCode as a JSON object with three nullable
 * integers: httpStatus, statusCode and code. All three go through one nullable Int adapter taken
 * from the supplied Moshi. fromJson matches keys by index against the options table, and toJson
 * writes the same three names in a fixed order.
 */
package com.bratebex.network.features.sport.events.dtos


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportCalendarPageResponse_ResponseCodeJsonAdapter(moshi: Moshi) :
    JsonAdapter<SportCalendarPageResponse.ResponseCode>() {
    /**
     * The position of each name here is the index selectName returns, so the branches 0, 1 and 2
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("httpStatus", "statusCode", "code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "httpStatus"
    )

    override fun fromJson(reader: JsonReader): SportCalendarPageResponse.ResponseCode {
        reader.beginObject()
        var httpStatus: Int? = null
        var statusCode: Int? = null
        var code: Int? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> httpStatus = nullableIntAdapter.fromJson(reader)
                1 -> statusCode = nullableIntAdapter.fromJson(reader)
                2 -> code = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SportCalendarPageResponse.ResponseCode(
            httpStatus,
            statusCode,
            code
        )
    }

    override fun toJson(writer: JsonWriter, value_: SportCalendarPageResponse.ResponseCode?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("httpStatus")
        nullableIntAdapter.toJson(writer, value_.httpStatus)
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SportCalendarPageResponse.ResponseCode)"
    }
}
