/*
 * Converts a graph between JSON and CSEStateMachineNavigationGraph, mapping the keys startNode,
 * finalNodes and states onto startState, finalNodes and stateMap. Each field goes through its own
 * adapter, obtained once from Moshi in the constructor. The states map takes its State values from
 * whatever adapter Moshi supplies for State. Keys may come in any order, and the graph is only
 * built after the whole object is read.
 */
package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CSEStateMachineNavigationGraphJsonAdapter(moshi: Moshi) : JsonAdapter<CSEStateMachineNavigationGraph>() {

    /**
     * The when branches in fromJson depend on this order, because selectName returns the matching
     * index here and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startNode",
        "finalNodes",
        "states"
    )
    private val startStateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startState")
    private val finalNodesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "finalNodes")
    private val stateMapAdapter: JsonAdapter<Map<String, State>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, State::class.java), emptySet(), "stateMap")

    override fun fromJson(reader: JsonReader): CSEStateMachineNavigationGraph {
        var startState: String? = null
        var finalNodes: List<String>? = null
        var stateMap: Map<String, State>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null under any of the three keys throws at once, while a repeated key
                // just overwrites the earlier value.
                0 -> startState = startStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startState", "startNode", reader)
                1 -> finalNodes = finalNodesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalNodes", "finalNodes", reader)
                2 -> stateMap = stateMapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateMap", "states", reader)
                else -> {
                    // When selectName returns -1 the name is still unread, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that is absent from the object is only detected here, once the whole object has
        // been consumed.
        @Suppress("SENSELESS_COMPARISON")
        return CSEStateMachineNavigationGraph(
            startState ?: throw Util.missingProperty("startState", "startNode", reader),
            finalNodes ?: throw Util.missingProperty("finalNodes", "finalNodes", reader),
            stateMap ?: throw Util.missingProperty("stateMap", "states", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CSEStateMachineNavigationGraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startNode")
        this.startStateAdapter.toJson(writer, value_.startState)
        writer.name("finalNodes")
        this.finalNodesAdapter.toJson(writer, value_.finalNodes)
        writer.name("states")
        this.stateMapAdapter.toJson(writer, value_.stateMap)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length: 21 characters for the prefix, 30 for the class name and 1 for
        // the parenthesis.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CSEStateMachineNavigationGraph")
        sb.append(')')
        return sb.toString()
    }
}
