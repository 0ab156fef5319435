package com.bratebex.network.features.usersettings

/** Builds the patch of what changed from the current settings to the new ones; the rest stays null. */
class UserSettingsPatchCreator {
    fun create(current: UserSettings, new: UserSettings): UserSettingsPatch = UserSettingsPatch(
        pushNextEpisodeEnabled = new.pushNextEpisodeEnabled.takeIf { it != current.pushNextEpisodeEnabled },
        idleTimerEnabled = new.idleTimerEnabled.takeIf { it != current.idleTimerEnabled },
    )
}
