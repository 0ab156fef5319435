/*
 * Reads and writes BirthInfo JSON, passing the nested country object to a Country adapter and both
 * text fields to one String adapter. fromJson records in a bit mask whether the defaulted location
 * key appeared. If it did, the normal constructor runs; if not, a reflective constructor lets
 * Kotlin fill in the default. A missing country or date throws, and so does any explicit JSON
 * null.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BirthInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BirthInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("country", "date",
            "location")

    private val countryAdapter: JsonAdapter<Country> =
            moshi.adapter(Country::class.java, emptySet(), "country")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<BirthInfo>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BirthInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): BirthInfo {
        var country: Country? = null
        var date: String? = null
        var location: String? = null
        // All bits start set, and bit 2, for location as the third constructor parameter, is
        // cleared once location is read; a body with only country and date leaves mask0 at -1, so
        // location falls back to empty.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                            "country", reader)
                }
                1 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)
                }
                2 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this only when location was read, so location!! cannot fail here and
        // reflection is skipped.
        if (mask0 == 0xfffffffb.toInt()) {
            return BirthInfo(
                country = country ?: throw Util.missingProperty("country", "country", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                location = location!!
            )
        } else {
            // Kotlin's default-argument constructor takes the three fields, the mask and a null
            // marker; the set bit makes it ignore the null location and use the default.
            val localConstructor: Constructor<BirthInfo> = constructorRef ?:
                    BirthInfo::class.java.getDeclaredConstructor(Country::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                country ?: throw Util.missingProperty("country", "country", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                location,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BirthInfo?): Unit = checkNotNull(value) {
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    }.run {
        writer.beginObject()
        writer.name("country")
        countryAdapter.toJson(writer, country)
        writer.name("date")
        stringAdapter.toJson(writer, date)
        writer.name("location")
        stringAdapter.toJson(writer, location)
        writer.endObject()
    }
}
