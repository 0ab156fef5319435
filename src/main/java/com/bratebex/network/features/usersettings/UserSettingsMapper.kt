/*
 * Copies the embedded settings resource into UserSettings.
 */
package com.bratebex.network.features.usersettings

/** Flattens the settings resource into the app's [UserSettings]. */
class UserSettingsMapper {
    /**
     * The profile id is the embedded id, and the idle-timer value is copied unconverted as the
     * duration.
     */
    fun map(dto: UserSettingsDto): UserSettings = with(dto.embedded) {
        UserSettings(
            profileId = id,
            pushNextEpisodeEnabled = settings.pushNextEpisode,
            idleTimerEnabled = settings.idleTimer.enabled,
            idleTimerDurationMillis = settings.idleTimer.value,
        )
    }
}
