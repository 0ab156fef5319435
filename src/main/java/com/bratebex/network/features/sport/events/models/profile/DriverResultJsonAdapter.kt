/*
 * Converts DriverResult to and from JSON, handing each field to a per-type adapter obtained from
 * the Moshi instance. fromJson collects values in locals and tracks in a bit mask whether the
 * defaulted name and points arrived; a required field that is missing or null throws. With both
 * defaulted fields present it calls the primary constructor; otherwise it passes the mask to a
 * default-argument constructor found by reflection and cached. toJson writes all seven keys in a
 * fixed order.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DriverResult>() {
    /**
     * The order of these names fixes the indices selectName returns, which the when branches in
     * fromJson match, so reordering needs both changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "id", "name", "points", "position", "startDate", "venue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startDate")

    private val venueAdapter: JsonAdapter<Venue> = moshi.adapter(Venue::class.java, emptySet(), "venue")

    /**
     * The reflective constructor is looked up once, on first use; concurrent first calls may each
     * look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<DriverResult>? = null

    override fun fromJson(reader: JsonReader): DriverResult {
        var endDate: String? = null
        var id: String? = null
        var name: String? = null
        var points: Int? = 0
        var position: Int? = null
        var startDate: String? = null
        var venue: Venue? = null

        reader.beginObject()
        // All bits start set, meaning "use the default"; reading name clears bit 2 (value 4) and
        // reading points clears bit 3 (value 8).
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a non-null property throws at once; a key that never
                // appears is caught later by missingProperty.
                0 -> endDate =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                1 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    points =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("points", "points", reader)
                    mask = mask and 8.inv()
                }
                // position and startDate accept null and may be absent, in which case they stay
                // null.
                4 -> position = nullableIntAdapter.fromJson(reader)
                5 -> startDate = nullableStringAdapter.fromJson(reader)
                6 -> venue =
                    venueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("venue", "venue", reader)
            }
        }
        reader.endObject()
        // Both defaulted properties were read, so the primary constructor can be used directly
        if (mask == 0xfffffff3.toInt()) {
            // The casts hold because the mask equals 0xfffffff3 only if both name and points were
            // read as non-null values.
            return DriverResult(
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                points = points as Int,
                position = position,
                startDate = startDate,
                venue = venue ?: throw Util.missingProperty("venue", "venue", reader)
            )
        } else {
            // Example: JSON with name but no points leaves the mask at 0xfffffffb, so this path
            // runs; the still-set bit 3 makes the constructor use the default 0 instead of the 0
            // passed in.
            val localConstructor = constructorRef
                ?: DriverResult::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Venue::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The final null fills the default-marker parameter.
            return localConstructor.newInstance(
                endDate ?: throw  Util.missingProperty("endDate", "endDate", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                points,
                position,
                startDate,
                venue ?: throw Util.missingProperty("venue", "venue", reader),
                mask,
                null
            )
        }
    }

    /**
     * Every property is written even when it equals its default, so reading this output back takes
     * the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: DriverResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("points")
        intAdapter.toJson(writer, value.points)

        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)

        writer.name("venue")
        venueAdapter.toJson(writer, value.venue)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DriverResult").append(')')
    }
}
