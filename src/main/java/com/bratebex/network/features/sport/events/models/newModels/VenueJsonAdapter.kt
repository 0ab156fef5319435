/*
 * Reads and writes Venue as a JSON object. fromJson matches each key against options. It sends id,
 * name and location through one shared string adapter and hands country to the adapter Moshi
 * supplies for Country. Keys it does not know are skipped, and the Venue is built once the object
 * closes. toJson writes the same four keys in a fixed order.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VenueJsonAdapter(moshi: Moshi) : JsonAdapter<Venue>() {
    /**
     * The positions of these names are the indexes that the when in fromJson switches on, so the
     * two must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "location", "country")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Parsing and writing of the nested country object is delegated to whatever adapter this Moshi
     * instance provides for Country.
     */
    private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java, emptySet(), "country")
    override fun toString(): String = "GeneratedJsonAdapter(Venue)"

    override fun fromJson(reader: JsonReader): Venue {
        // Absent keys stay null, so {"name":"X"} becomes Venue(null, "X", null, null).
        var mId: String? = null
        var mName: String? = null
        var mLocation: String? = null
        var mCountry: Country? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mId = nullableStringAdapter.fromJson(reader)
                1 -> mName = nullableStringAdapter.fromJson(reader)
                2 -> mLocation = nullableStringAdapter.fromJson(reader)
                3 -> mCountry = nullableCountryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Venue is created only after endObject succeeds, so a malformed object throws before
        // any result exists.
        return Venue(mId, mName, mLocation, mCountry)
    }

    override fun toJson(writer: JsonWriter, value_: Venue?) {
        // Writing a null Venue throws unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("country")
        nullableCountryAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
