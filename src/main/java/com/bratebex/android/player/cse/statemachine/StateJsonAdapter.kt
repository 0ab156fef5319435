/*
 * Converts one State between JSON and the data class, with one Moshi adapter per field, each
 * created once in the constructor. fromJson reads keys in any order into nullable locals, then
 * builds the State after the object closes. name, restPeriod and transitions are required and
 * reject JSON null. event may be null or absent, and a missing event becomes null. toJson writes
 * all four keys, including event when it is null.
 */
package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.bratebex.android.player.cse.model.CSEEvent
import app.player.event.PlayerEvent as TransitionTrigger

class StateJsonAdapter(moshi: Moshi) : JsonAdapter<State>() {

    /**
     * The index of each name is the branch number used in fromJson, so this order and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "event", "restPeriod", "transitions")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val eventAdapter: JsonAdapter<CSEEvent.Event> = moshi.adapter(CSEEvent.Event::class.java, emptySet(), "event")

    private val restPeriodAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "restPeriod")

    /**
     * The transitions arrive as a JSON object, so each trigger is read from an object name by the
     * TransitionTrigger adapter that Moshi provides.
     */
    private val transitionMapAdapter: JsonAdapter<Map<TransitionTrigger, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, TransitionTrigger::class.java, String::class.java), emptySet(), "transitionMap")

    override fun fromJson(reader: JsonReader): State {
        var name: String? = null
        var event: CSEEvent.Event? = null
        var restPeriod: Long? = null
        var transitionMap: Map<TransitionTrigger, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    // A present but null name throws here and names both the property and its JSON
                    // key. A missing name is only caught after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // There is no null check here, unlike the other three fields, so "event": null and
                // an absent key both leave event null.
                1 -> event = eventAdapter.fromJson(reader)
                2 -> {
                    restPeriod = restPeriodAdapter.fromJson(reader)
                    if (restPeriod == null) {
                        throw Util.unexpectedNull("restPeriod", "restPeriod", reader)
                    }
                }
                3 -> {
                    transitionMap = transitionMapAdapter.fromJson(reader)
                    if (transitionMap == null) {
                        throw Util.unexpectedNull("transitionMap", "transitions", reader)
                    }
                }
                else -> {
                    // For an unknown key selectName leaves the name unconsumed, so both the name
                    // and its value are skipped and reading continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields that never appeared throw here. For example, an object holding only name
        // and event fails on restPeriod, the first missing one checked.
        @Suppress("SENSELESS_COMPARISON")
        return State(
            name ?: throw Util.missingProperty("name", "name", reader),
            event,
            restPeriod ?: throw Util.missingProperty("restPeriod", "restPeriod", reader),
            transitionMap ?: throw Util.missingProperty("transitionMap", "transitions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: State?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("event")
        // event is passed through even when it is null, so what gets written then is left to
        // eventAdapter.
        this.eventAdapter.toJson(writer, value_.event)
        writer.name("restPeriod")
        this.restPeriodAdapter.toJson(writer, value_.restPeriod)
        writer.name("transitions")
        this.transitionMapAdapter.toJson(writer, value_.transitionMap)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is the exact length: 21 characters for the prefix, 5 for "State" and 1 for the
        // parenthesis.
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(")
        sb.append("State")
        sb.append(')')
        return sb.toString()
    }
}
