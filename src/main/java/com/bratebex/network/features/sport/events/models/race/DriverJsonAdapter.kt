/*
 * Converts a Driver to and from a JSON object with four keys. fromJson reads the keys in any order
 * into local variables and builds the Driver after the object closes. toJson writes the four keys
 * back in a fixed order, so a round trip keeps the same key names.
 */
package com.bratebex.network.features.sport.events.models.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bratebex.network.features.sport.events.models.profile.Country

class DriverJsonAdapter(moshi: Moshi) : JsonAdapter<Driver>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "firstName",
        "lastName",
        "nationality"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * This adapter reads the JSON key nationality, while the "country" label names the Kotlin
     * property it fills.
     */
    private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(
        Country::class.java,
        emptySet(),
        "country"
    )

    override fun fromJson(reader: JsonReader): Driver {
        reader.beginObject()
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var country: Country? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableCountryAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown key, such as a misspelled name, so
                    // its name and value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Driver(
            id,
            firstName,
            lastName,
            country
        )
    }

    override fun toJson(writer: JsonWriter, driver: Driver?) {
        // A null Driver is refused outright. Callers that write optional drivers wrap this adapter
        // with nullSafe(), as the message says.
        if (driver == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, driver.id)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, driver.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, driver.lastName)
        writer.name("nationality")
        nullableCountryAdapter.toJson(writer, driver.country)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Driver)"
    }
}
