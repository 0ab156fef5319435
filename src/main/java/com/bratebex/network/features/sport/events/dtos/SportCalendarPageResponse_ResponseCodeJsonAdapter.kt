package com.bratebex.network.features.sport.events.dtos

import th.x

import z5.l_2
import z5.o_2
import z5.t_2
import z5.w_2

class SportCalendarPageResponse_ResponseCodeJsonAdapter(moshi: w_2) :
    l_2<SportCalendarPageResponse.ResponseCode>() {
    /**
     * Option order sets the indices matched below: 0 is httpStatus, 1 statusCode, 2 code.
     * Reordering either list assigns values to the wrong field.
     */
    private val options: o_2.a_2 = o_2.a_2.a("httpStatus", "statusCode", "code")

    private val nullableIntAdapter: l_2<Int?> = moshi.d(
        Int::class.javaObjectType, x.h, "httpStatus"
    )

    override fun fromJson(reader: o_2): SportCalendarPageResponse.ResponseCode {
        reader.c()
        // Each field stays null unless its key appears in the input, so a ResponseCode may carry
        // all nulls.
        var httpStatus: Int? = null
        var statusCode: Int? = null
        var code: Int? = null
        while (reader.f()) {
            when (reader.E(options)) {
                -1 -> {
                    reader.H()
                    reader.M()
                }
                0 -> httpStatus = nullableIntAdapter.fromJson(reader)
                1 -> statusCode = nullableIntAdapter.fromJson(reader)
                2 -> code = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.e()
        return SportCalendarPageResponse.ResponseCode(
            httpStatus,
            statusCode,
            code
        )
    }

    override fun toJson(writer: t_2, value_: SportCalendarPageResponse.ResponseCode?) {
        // A null value throws here; callers that write nullable values wrap the adapter, as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // All three names are always written in this fixed order, whatever their values.
        writer.g("httpStatus")
        nullableIntAdapter.toJson(writer, value_.httpStatus)
        writer.g("statusCode")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.g("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SportCalendarPageResponse.ResponseCode)"
    }
}
