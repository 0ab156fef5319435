package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.android.player.cse.model.CSEEvent

@JsonClass(generateAdapter = true)
data class CSEStateMachineNavigationGraph(
    @Json(name = "startNode") val startState: String,
    @Json(name = "finalNodes") val finalNodes: List<String>,
    @Json(name = "states") val stateMap: Map<String, State>
) {
    // Falls back to an "UNDEFINED" state when the start node is not in the state map.
    fun getStartNode(): State = stateMap[startState] ?: State(
        "UNDEFINED",
        CSEEvent.Event.UNDEFINED,
        0,
        emptyMap()
    )

    /**
     * A state counts as final by its name alone, so any State carrying a listed name matches.
     */
    fun isFinalState(state: State) = finalNodes.contains(state.name)
}
