/*
 * Describes a serializable state machine graph: the start state's name, the names of final nodes,
 * and each State keyed by name.
 */
package cse.statemachine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys startNode and states map onto startState and stateMap.
 */
@Serializable
@SerialName("com.bratebex.android.player.cse.statemachine.CSEStateMachineNavigationGraph")
internal data class CSEStateMachineNavigationGraph(
    @SerialName("startNode") val startState: String,
    val finalNodes: List<String>,
    @SerialName("states") val stateMap: Map<String, State>
)
