/*
 * One graph node: its name, an optional event, a rest period, and a map from each triggering
 * player event to the next state's name.
 */
package com.bratebex.android.player.cse.statemachine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.android.player.cse.model.CSEEvent
import app.player.event.PlayerEvent as TransitionTrigger

@JsonClass(generateAdapter = true)
data class State(
    @Json(name = "name") val name: String,
    @Json(name = "event") val event: CSEEvent.Event?,
    @Json(name = "restPeriod") val restPeriod: Long,
    @Json(name = "transitions") val transitionMap: Map<TransitionTrigger, String>
)
