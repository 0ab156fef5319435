/*
 * Defines one serializable state machine node: its name, an optional report action, a rest period,
 * and the state name each PlayerEvent leads to.
 */
package cse.statemachine

import app.player.event.PlayerEvent
import cse.model.CSEReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.player.cse.statemachine.State")
data class State(
    val name: String,
    val event: CSEReport.ActionType?,
    val restPeriod: Long,
    @SerialName("transitions") val transitionMap: Map<PlayerEvent, String?>,
) {
    /**
     * Builds a placeholder named UNDEFINED with a zero rest period and no transitions, so no event
     * leads anywhere from it.
     */
    constructor(event: CSEReport.ActionType?) : this("UNDEFINED", event, 0L, mapOf())
}
