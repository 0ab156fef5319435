/*
 * Converts Venue to and from a four-key JSON object. fromJson matches keys by options index,
 * decodes country through its own adapter and the three strings through one shared adapter, and
 * records in mask0 which defaultable fields arrived. When both location and name are present it
 * calls the primary constructor. Otherwise it calls a constructor that accepts a defaults mask,
 * which is looked up by reflection once and cached in constructorRef, so Kotlin supplies the
 * missing defaults. toJson writes all four keys.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Venue>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "id", "location",
            "name")

    private val countryAdapter: JsonAdapter<Country> = moshi.adapter(Country::class.java,
            emptySet(), "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<Venue>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Venue").append(')')
    }

    override fun fromJson(reader: JsonReader): Venue {
        var country: Country? = null
        var id: String? = null
        var location: String? = null
        var name: String? = null
        // All bits start set: the bit with value 4 stands for location and the bit with value 8
        // for name, and each is cleared when that key is read. Any bit still set tells the mask
        // constructor to use that property's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, while an absent country or id key is
                    // caught only after the loop.
                    country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                            "country", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                2 -> {
                    location = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("location", "location", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 minus 4 minus 8 is -13, so both defaultable keys arrived and the casts below cannot
        // fail.
        if (mask0 == -13) {
            return Venue(
                country = country ?: throw Util.missingProperty("country", "country", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                location = location as String,
                name = name as String
            )
        } else {
            val localConstructorRef = constructorRef
                    ?: Venue::class.java.getDeclaredConstructor(Country::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, if only location arrives, mask0 is -5 and the bit with value 8 stays
            // set, so name gets its empty-string default. The trailing null fills the marker
            // parameter.
            return localConstructorRef.newInstance(
                country ?: throw Util.missingProperty("country", "country", reader),
                 id ?: throw Util.missingProperty("id", "id", reader),
                location,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Venue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        countryAdapter.toJson(writer, value_.country)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
