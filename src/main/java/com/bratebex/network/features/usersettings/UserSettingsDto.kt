/*
 * Models the user settings JSON as nested kotlinx.serialization classes, in which the root holds
 * an embedded profile that carries push and idle-timer settings.
 */
package com.bratebex.network.features.usersettings

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserSettingsDto (
    val embedded: Embedded
){
    @Serializable
    data class Embedded(
        @SerialName("profileId") val id: String,
        val settings: Settings
    ) {
        @Serializable
        data class Settings(
            val pushNextEpisode: Boolean = true,
            val idleTimer: IdleTimer,
        ){
            @Serializable
            data class IdleTimer(val enabled: Boolean = false, val value: Int = IDLE_TIMER_DEFAULT_VALUE)
        }
    }
}

/**
 * Evaluates to 7,200,000, which fits in an Int without overflow.
 */
private const val IDLE_TIMER_DEFAULT_VALUE = (1000 * 60 * 60 * 2).toInt()

/**
 * These key strings match the idleTimer, pushNextEpisode and enabled property names above.
 */
const val JSON_OBJECT_IDLE_TIMER = "idleTimer"
const val JSON_ATTRIBUTE_PUSH_NEXT_EPISODE = "pushNextEpisode"
const val JSON_ATTRIBUTE_IDLE_TIMER_ENABLED = "enabled"
