/*
 * Converts StateMachineNavigationGraph to and from a JSON object with the keys startNode,
 * finalNodes and states. Each field is read and written by its own delegate adapter, which is
 * taken from the Moshi instance at construction, so State is encoded however Moshi resolves it.
 * Reading stores each field in a nullable local. Once the object closes, it checks that all three
 * fields are present.
 */
package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class StateMachineNavigationGraphJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StateMachineNavigationGraph>() {
    /**
     * The index of each name here must match the when branches in fromJson: startNode is 0,
     * finalNodes is 1 and states is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("startNode", "finalNodes", "states")

    /**
     * The third argument is the Kotlin property name, which Moshi uses in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "startState",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "finalNodes",
        )

    private val mapOfStringStateAdapter: JsonAdapter<Map<String, State>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                State::class.java,
            ),
            emptySet(),
            "stateMap",
        )

    override fun fromJson(reader: JsonReader): StateMachineNavigationGraph {
        var partialStartState: String? = null
        var partialFinalNodes: List<String>? = null
        var partialStateMap: Map<String, State>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws unexpectedNull at once. This is
                // kept separate from a key that is absent. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> partialStartState =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startState", "startNode", reader)
                1 -> partialFinalNodes =
                    listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finalNodes", "finalNodes", reader)
                2 -> partialStateMap =
                    mapOfStringStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateMap", "states", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is only detected here, after endObject, and throws
        // missingProperty with both the property name and the JSON name.
        val startState =
            partialStartState ?: throw Util.missingProperty("startState", "startNode", reader)
        val finalNodes =
            partialFinalNodes ?: throw Util.missingProperty("finalNodes", "finalNodes", reader)
        val stateMap = partialStateMap ?: throw Util.missingProperty("stateMap", "states", reader)
        return StateMachineNavigationGraph(startState, finalNodes, stateMap)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StateMachineNavigationGraph?,
    ) {
        // A null graph is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as the options list.
        writer.beginObject()
        writer.name("startNode")
        stringAdapter.toJson(writer, value_.startState)
        writer.name("finalNodes")
        listOfStringAdapter.toJson(writer, value_.finalNodes)
        writer.name("states")
        mapOfStringStateAdapter.toJson(writer, value_.stateMap)
        writer.endObject()
    }

    /**
     * The 66 passed to buildString is only an initial capacity for the builder.
     */
    override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(").append("StateMachineNavigationGraph").append(')') }
}
