package com.bratebex.network.features.usersettings

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, and the class is serialized by UserSettingsPatchSerializer rather
 * than a generated serializer.
 */
@Serializable(with = UserSettingsPatchSerializer::class)
data class UserSettingsPatch(
    val pushNextEpisodeEnabled: Boolean? = null,
    val idleTimerEnabled: Boolean? = null
)
