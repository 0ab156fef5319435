package com.bratebex.network.features.localizationcountry.data.responses

import com.squareup.moshi.f
import com.squareup.moshi.i
import com.squareup.moshi.internal.c
import com.squareup.moshi.o
import com.squareup.moshi.r
import kotlin.collections.u0

internal class LocalizationCountryResponse_CurrencyJsonAdapter(moshi: r) : f<LocalizationCountryResponse.Currency>() {
    /**
     * The when cases below follow this order, 0 for code and 1 for symbol, so reordering here
     * means renumbering them.
     */
    private val options: i.a = i.a.a("code", "symbol")
    private val stringAdapter: f<String> = moshi.f(String::class.java, u0.e(), "code")

    override fun toString(): String {
        // 58 is only the starting capacity; a longer text still fits.
        return StringBuilder(58)
            .append("GeneratedJsonAdapter(")
            .append("LocalizationCountryResponse.Currency")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: i): LocalizationCountryResponse.Currency {
        var code: String? = null
        var symbol: String? = null

        reader.c()
        while (reader.g()) {
            when (reader.K(options)) {
                -1 -> {
                    reader.P()
                    reader.Q()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails at once, naming the field.
                    if (code == null) {
                        throw c.v("code", "code", reader)
                    }
                }

                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw c.v("symbol", "symbol", reader)
                    }
                }
            }
        }
        reader.e()

        // Both fields are required, and an absent key fails only after the whole object is read.
        if (code == null) {
            throw c.n("code", "code", reader)
        }
        if (symbol == null) {
            throw c.n("symbol", "symbol", reader)
        }
        return LocalizationCountryResponse.Currency(code, symbol)
    }

    override fun toJson(writer: o, value: LocalizationCountryResponse.Currency?) {
        // Null is rejected; as the message says, wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.k("code")
        stringAdapter.toJson(writer, value.code)
        writer.k("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.f()
    }
}
