/*
 * Reads and writes Country JSON through one shared String adapter. fromJson records in a bit mask
 * whether the defaulted name key arrived. It then calls either the normal constructor or a cached
 * reflective one that lets Kotlin supply the empty default. A missing id throws, and a JSON null
 * for either key throws as well.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Country>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }

    override fun fromJson(reader: JsonReader): Country {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        // Bit 1 stands for name, the second constructor parameter: with both keys present mask0
        // becomes 0xfffffffd, and with name absent it stays -1, which routes to the reflective
        // path.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            return Country(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name!!
            )
        } else {
            // Looked up once and kept in constructorRef; the arguments are id, name, the mask and
            // a null marker, and the set bit makes name default to empty.
            val localConstructor: Constructor<Country> = constructorRef ?:
                    Country::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, and a null Country throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Country?): Unit = checkNotNull(value) {
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    }.run {
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, id)
        writer.name("name")
        stringAdapter.toJson(writer, name)
        writer.endObject()
    }
}
