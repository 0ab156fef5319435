/*
 * Holds a state-machine graph read from JSON: the start node's name, the names of final nodes, and
 * states keyed by name.
 */
package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StateMachineNavigationGraph(
    @Json(name = "startNode") val startState: String,
    @Json(name = "finalNodes") val finalNodes: List<String>,
    @Json(name = "states") val stateMap: Map<String, State>,
)
