package cse.statemachine

import cse.datasource.model.CSEReport
import cse.model.PlayerAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.player.cse.statemachine.State")
data class State(
    val name: String,
    val event: CSEReport.Event?,
    val restPeriod: Long,
    @SerialName("transitions") val transitionMap: Map<PlayerAction, String?>,
) {
    /**
     * Builds a state named UNDEFINED with zero restPeriod and an empty transition map.
     */
    constructor(event: CSEReport.Event?) : this("UNDEFINED", event, 0L, mapOf())
}
