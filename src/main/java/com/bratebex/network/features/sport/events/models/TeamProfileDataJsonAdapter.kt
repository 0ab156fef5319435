/*
 * Converts TeamProfileData to and from a JSON object with Moshi, using per-type adapters that
 * Moshi supplies when this adapter is built. fromJson gathers each key into a local variable and
 * records in a bit mask which of four defaulted integer fields appeared. It then either calls the
 * plain constructor or a reflectively found defaults constructor that is cached in constructorRef.
 * toJson writes all fourteen keys in one fixed order. Required fields that are null or missing
 * make reading fail with a JsonDataException that names the field.
 */
package com.bratebex.network.features.sport.events.models

import com.bratebex.network.features.sport.events.models.profile.Country as TeamCountry
import com.bratebex.network.features.sport.events.models.race.Driver
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class TeamProfileDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamProfileData>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color", "country", "drivers", "id", "location", "name", "podiums",
        "poles", "position", "results", "shortName", "totalPoints", "wins", "yearFounded"
    )

    /**
     * One adapter serves color, id, location, name and shortName; the "color" argument only names
     * the field in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "color"
    )

    private val teamCountryAdapter: JsonAdapter<TeamCountry> = moshi.adapter(
        TeamCountry::class.java,
        emptySet(), "country"
    )

    private val listOfDriverAdapter: JsonAdapter<List<Driver>> = moshi.adapter(Types.newParameterizedType(List::class.java, Driver::class.java),
        emptySet(), "drivers"
    )

    /**
     * Built for the boxed Integer so a JSON null passes through as null instead of failing; it
     * reads podiums, poles, position, totalPoints and wins.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "podiums"
    )

    private val listOfTeamProfileResultAdapter: JsonAdapter<List<TeamProfileResult>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeamProfileResult::class.java),
        emptySet(), "results"
    )

    /**
     * Primitive int adapter, used only for yearFounded, which fromJson rejects when null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "yearFounded"
    )

    /**
     * Caches the reflective defaults constructor so the lookup runs once; concurrent first calls
     * may each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<TeamProfileData>? = null

    /**
     * Capacity 37 is the exact length: 21 characters for the prefix, 15 for the class name, 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TeamProfileData").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamProfileData {
        var color: String? = null
        var country: TeamCountry? = null
        var drivers: List<Driver>? = null
        var id: String? = null
        var location: String? = null
        var name: String? = null
        var podiums: Int? = null
        var poles: Int? = null
        var position: Int? = null
        var results: List<TeamProfileResult>? = null
        var shortName: String? = null
        var totalPoints: Int? = null
        var wins: Int? = null
        var yearFounded: Int? = null
        // Starts with all bits set; bit n stands for constructor parameter n and, while set, asks
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index from options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, before the object is
                // fully read.
                0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)
                1 -> country = teamCountryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                    "country", reader)
                2 -> drivers = listOfDriverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drivers",
                    "drivers", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                4 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                    "location", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                6 -> {
                    podiums = nullableIntAdapter.fromJson(reader)
                    // Bit 6 matches podiums, the seventh parameter; an explicit null also clears
                    // it, so null is passed instead of the default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    poles = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> results = listOfTeamProfileResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                    "results", reader)
                10 -> shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName",
                    "shortName", reader)
                // Clears no mask bit, so an absent totalPoints reaches either constructor as null.
                11 -> totalPoints = nullableIntAdapter.fromJson(reader)
                12 -> {
                    wins = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> yearFounded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yearFounded",
                    "yearFounded", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped before its
                    // value is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask0 == 0xffffee3f.toInt()) {
            return TeamProfileData(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                drivers = drivers ?: throw Util.missingProperty("drivers", "drivers", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                location = location ?: throw Util.missingProperty("location", "location", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                podiums = podiums,
                poles = poles,
                position = position,
                results = results ?: throw Util.missingProperty("results", "results", reader),
                shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
                totalPoints = totalPoints,
                wins = wins,
                yearFounded = yearFounded ?: throw Util.missingProperty("yearFounded", "yearFounded", reader)
            )
        } else {
            // Example: JSON with podiums and wins but neither poles nor position leaves mask0 =
            // 0xffffefbf; bits 7 and 8 stay set, so this path fills poles and position from their
            // defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            TeamProfileData::class.java.getDeclaredConstructor(
                String::class.java,
                TeamCountry::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                List::class.java,
                String::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are still checked here; the mask and a null marker are appended as
            // the last two arguments.
            return localConstructor.newInstance(
                color ?: throw Util.missingProperty("color", "color", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                drivers ?: throw Util.missingProperty("drivers", "drivers", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                location ?: throw Util.missingProperty("location", "location", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                podiums,
                poles,
                position,
                results ?: throw Util.missingProperty("results", "results", reader),
                shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
                totalPoints,
                wins,
                yearFounded ?: throw Util.missingProperty("yearFounded", "yearFounded", reader),
                mask0, /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TeamProfileData?) {
        if (value == null) {
            // The adapter does not accept null itself; nullSafe() wraps it to write a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in alphabetical order, matching options, whatever order the input had.
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("country")
        teamCountryAdapter.toJson(writer, value.country)
        writer.name("drivers")
        listOfDriverAdapter.toJson(writer, value.drivers)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("podiums")
        nullableIntAdapter.toJson(writer, value.podiums)
        writer.name("poles")
        nullableIntAdapter.toJson(writer, value.poles)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("results")
        listOfTeamProfileResultAdapter.toJson(writer, value.results)
        writer.name("shortName")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("totalPoints")
        nullableIntAdapter.toJson(writer, value.totalPoints)
        writer.name("wins")
        nullableIntAdapter.toJson(writer, value.wins)
        writer.name("yearFounded")
        intAdapter.toJson(writer, value.yearFounded)
        writer.endObject()
    }
}
