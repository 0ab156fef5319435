/*
 * Converts Team to and from JSON; color, id and shortName are required, while name falls back to
 * an empty string. fromJson records in a mask whether name arrived. If it did, fromJson uses the
 * primary constructor; otherwise it calls a default-argument constructor found by reflection and
 * cached for later reads. toJson always writes all four keys in order.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Team>() {
    /**
     * The index order of these names must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "id", "name", "shortName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<Team>? = null

    override fun fromJson(reader: JsonReader): Team {
        var color: String? = null
        var id: String? = null
        var name: String? = null
        var shortName: String? = null

        reader.beginObject()
        // Starts with every bit set; reading name clears bit 2 (value 4), turning -1 into
        // 0xfffffffb.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> color =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> shortName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shortName", "shortName", reader)
            }
        }
        reader.endObject()
        // The defaulted property was read, so the primary constructor can be used directly
        if (mask == 0xfffffffb.toInt()) {
            // The cast on name holds because this branch is reached only after name was read as a
            // non-null value.
            return Team(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader)
            )
        } else {
            // Example: a body with only color, id and shortName keeps the mask at -1; the
            // still-set bit 2 tells the constructor to use the empty-string default for the null
            // name.
            val localConstructor = constructorRef
                ?: Team::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The arguments follow the parameter list looked up above: four strings, the mask, and
            // null for the marker.
            return localConstructor.newInstance(
                color ?: throw  Util.missingProperty("color", "color", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                shortName ?: throw  Util.missingProperty("shortName", "shortName", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Team?) {
        // Throws on null rather than writing a JSON null; wrap the adapter with nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // name is written even when empty, so reading this output back always takes the
        // primary-constructor branch.
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("shortName")
        stringAdapter.toJson(writer, value.shortName)

        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Team").append(')')
    }
}
