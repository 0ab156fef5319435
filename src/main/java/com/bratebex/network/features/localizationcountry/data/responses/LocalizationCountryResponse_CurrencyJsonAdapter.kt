/*
 * Reads and writes a Currency as a JSON object with string fields "code" and "symbol" through
 * Moshi's streaming reader and writer. fromJson matches each key against the options table and
 * skips unknown keys. An explicit null or a missing field fails with a Moshi exception before the
 * object is built. toJson always writes both fields in the same order.
 */
package com.bratebex.network.features.localizationcountry.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LocalizationCountryResponse_CurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizationCountryResponse.Currency>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is code and 1 is symbol.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "symbol")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String {
        return StringBuilder(58)
            .append("GeneratedJsonAdapter(")
            .append("LocalizationCountryResponse.Currency")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): LocalizationCountryResponse.Currency {
        var code: String? = null
        var symbol: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped, so extra fields in the payload are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull("symbol", "symbol", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Checked after endObject, so fields may arrive in any order; for example {"symbol":"$"}
        // alone reaches this line and fails on code.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (symbol == null) {
            throw Util.missingProperty("symbol", "symbol", reader)
        }
        return LocalizationCountryResponse.Currency(code, symbol)
    }

    override fun toJson(writer: JsonWriter, value: LocalizationCountryResponse.Currency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }
}
