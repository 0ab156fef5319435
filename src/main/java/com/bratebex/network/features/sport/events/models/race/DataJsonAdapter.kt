/*
 * Converts a race Data object to and from a JSON object with seven keys. fromJson passes each
 * value to the sub-adapter for its type, keeps the result in a local variable, and builds Data
 * only after the object is closed. toJson writes the same keys back in a fixed order through the
 * same sub-adapters. The sub-adapters are fetched from Moshi once, when this adapter is
 * constructed.
 */
package com.bratebex.network.features.sport.events.models.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * The index of each name here is its branch number in fromJson's when, so inserting or
     * reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "startDate",
        "endDate",
        "circuit",
        "grid",
        "results"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    private val nullableCircuitAdapter: JsonAdapter<Circuit?> = moshi.adapter(
        Circuit::class.java,
        emptySet(), "circuit"
    )
    /**
     * Builds the List<Grid> type at run time, because a plain class literal cannot carry the
     * element type.
     */
    private val nullableListOfNullableGridAdapter: JsonAdapter<List<Grid?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Grid::class.java
        ), emptySet(), "grid"
    )
    private val nullableListOfNullableResultAdapter: JsonAdapter<List<Result?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Result::class.java),
        emptySet(),
        "results"
    )

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var circuit: Circuit? = null
        var grid: List<Grid?>? = null
        var results: List<Result?>? = null
        // Keys may arrive in any order. A missing key leaves its variable null, and a repeated key
        // keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> startDate = nullableStringAdapter.fromJson(reader)
                3 -> endDate = nullableStringAdapter.fromJson(reader)
                4 -> circuit = nullableCircuitAdapter.fromJson(reader)
                5 -> grid = nullableListOfNullableGridAdapter.fromJson(reader)
                6 -> results = nullableListOfNullableResultAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, even a nested object or array, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(id, name, startDate, endDate, circuit, grid, results)
    }

    override fun toJson(writer: JsonWriter, data: Data?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even when a value is null. The writer's serializeNulls
        // setting decides whether such a key is kept as null or dropped.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, data.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, data.name)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, data.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, data.endDate)
        writer.name("circuit")
        nullableCircuitAdapter.toJson(writer, data.circuit)
        writer.name("grid")
        nullableListOfNullableGridAdapter.toJson(writer, data.grid)
        writer.name("results")
        nullableListOfNullableResultAdapter.toJson(writer, data.results)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}
