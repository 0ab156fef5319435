/*
 * Converts DriverData to and from a JSON object with Moshi. Construction asks Moshi once for an
 * adapter per field type and keeps them for reuse. fromJson matches each name against a fixed
 * options table and hands the value to the matching adapter, storing it in a local. It builds
 * DriverData only after the object closes, while toJson writes all fifteen names back in a fixed
 * order. Required fields fail with JsonDataException when null or absent, whereas nullable Int
 * fields accept either.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Takes a configured Moshi only to look up nested adapters at construction; every property is a
 * val set once, so one instance can serve repeated fromJson and toJson calls.
 */
public class DriverDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DriverData>() {
    /**
     * A name's position in this list is the index selectName returns, so branch 0 is birthInfo and
     * 14 is wins; reordering or inserting a name here means renumbering the when branches in
     * fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthInfo", "firstName",
        "height", "id", "isOfficialDriver", "lastName", "nationality", "podiums", "poles",
        "position", "results", "team", "totalPoints", "weight", "wins")

    private val birthInfoAdapter: JsonAdapter<BirthInfo> = moshi.adapter<BirthInfo>(BirthInfo::class.java, emptySet(), "birthInfo")

    /**
     * One String adapter serves firstName, id and lastName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    /**
     * Uses the boxed Integer class rather than primitive int so a JSON null can come back as null;
     * one instance serves all seven optional counts and measures.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "height")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isOfficialDriver")

    private val nationalityAdapter: JsonAdapter<Nationality> = moshi.adapter<Nationality>(Nationality::class.java, emptySet(), "nationality")

    /**
     * Builds the generic type List<DriverResult> at runtime, since a Kotlin class literal cannot
     * carry its element type; MutableList::class.java is java.util.List.
     */
    private val listOfDriverResultAdapter: JsonAdapter<List<DriverResult>> = moshi.adapter<List<DriverResult>>(Types.newParameterizedType(MutableList::class.java, DriverResult::class.java), emptySet(), "results")

    private val teamAdapter: JsonAdapter<Team> = moshi.adapter<Team>(Team::class.java, emptySet(), "team")

    /**
     * Capacity 32 matches the result exactly: 21 chars for the prefix, 10 for DriverData and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("DriverData").append(')')
        }

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace.
     */
    public override fun fromJson(reader: JsonReader): DriverData {
        // Each field starts as null so that after the loop null means the key never appeared; a
        // key seen twice keeps its last value.
        var birthInfo: BirthInfo? = null
        var firstName: String? = null
        var height: Int? = null
        var id: String? = null
        var isOfficialDriver: Boolean? = null
        var lastName: String? = null
        var nationality: Nationality? = null
        var podiums: Int? = null
        var poles: Int? = null
        var position: Int? = null
        var results: List<DriverResult>? = null
        var team: Team? = null
        var totalPoints: Int? = null
        var weight: Int? = null
        var wins: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the next name when it matches an entry in options and returns
            // that entry's index; -1 means no match, with the name still unread.
            when (reader.selectName(this.options)) {
                0 -> {
                    birthInfo = this.birthInfoAdapter.fromJson(reader)
                    // A required key present with JSON null fails here, with the reader's path in
                    // the message, before the rest of the object is read.
                    if (birthInfo == null) {
                        throw Util.unexpectedNull("birthInfo", "birthInfo", reader)
                    }
                }
                1 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }
                // No null check: an explicit null and an absent key both leave height null, so the
                // two cannot be told apart afterwards.
                2 -> height = this.nullableIntAdapter.fromJson(reader)
                3 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    isOfficialDriver = this.booleanAdapter.fromJson(reader)
                    if (isOfficialDriver == null) {
                        throw Util.unexpectedNull("isOfficialDriver", "isOfficialDriver",
                                reader)
                    }
                }
                5 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }
                6 -> {
                    nationality = this.nationalityAdapter.fromJson(reader)
                    if (nationality == null) {
                        throw Util.unexpectedNull("nationality", "nationality", reader)
                    }
                }
                7 -> podiums = this.nullableIntAdapter.fromJson(reader)
                8 -> poles = this.nullableIntAdapter.fromJson(reader)
                9 -> position = this.nullableIntAdapter.fromJson(reader)
                10 -> {
                    results = this.listOfDriverResultAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                11 -> {
                    team = this.teamAdapter.fromJson(reader)
                    if (team == null) {
                        throw Util.unexpectedNull("team", "team", reader)
                    }
                }
                12 -> totalPoints = this.nullableIntAdapter.fromJson(reader)
                13 -> weight = this.nullableIntAdapter.fromJson(reader)
                14 -> wins = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, nested objects and arrays included, so unknown keys
                    // are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Runs before construction so the object is fully consumed; a missing-key error is
        // therefore raised only after the whole object is read.
        reader.endObject()
        // A required field still null here was never seen in the JSON, since a seen null already
        // threw; the elvis throws missingProperty for the first such field in declaration order.
        // Example: an object with only firstName and id fails on birthInfo.
        return DriverData(
            birthInfo = birthInfo ?: throw Util.missingProperty("birthInfo", "birthInfo", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            height = height,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isOfficialDriver = isOfficialDriver ?: throw Util.missingProperty("isOfficialDriver",
                    "isOfficialDriver", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            nationality = nationality ?: throw Util.missingProperty("nationality", "nationality",
                    reader),
            podiums = podiums,
            poles = poles,
            position = position,
            results = results ?: throw Util.missingProperty("results", "results", reader),
            team = team ?: throw Util.missingProperty("team", "team", reader),
            totalPoints = totalPoints,
            weight = weight,
            wins = wins
        )
    }

    /**
     * Writes every field, nullable ones included, in the same order as options; whether a null Int
     * appears as null or its name is dropped depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: DriverData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthInfo")
        this.birthInfoAdapter.toJson(writer, value_.birthInfo)
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value_.firstName)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value_.height)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("isOfficialDriver")
        this.booleanAdapter.toJson(writer, value_.isOfficialDriver)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value_.lastName)
        writer.name("nationality")
        this.nationalityAdapter.toJson(writer, value_.nationality)
        writer.name("podiums")
        this.nullableIntAdapter.toJson(writer, value_.podiums)
        writer.name("poles")
        this.nullableIntAdapter.toJson(writer, value_.poles)
        writer.name("position")
        this.nullableIntAdapter.toJson(writer, value_.position)
        writer.name("results")
        this.listOfDriverResultAdapter.toJson(writer, value_.results)
        writer.name("team")
        this.teamAdapter.toJson(writer, value_.team)
        writer.name("totalPoints")
        this.nullableIntAdapter.toJson(writer, value_.totalPoints)
        writer.name("weight")
        this.nullableIntAdapter.toJson(writer, value_.weight)
        writer.name("wins")
        this.nullableIntAdapter.toJson(writer, value_.wins)
        writer.endObject()
    }
}
