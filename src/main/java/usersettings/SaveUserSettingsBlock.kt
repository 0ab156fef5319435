/*
 * Builds settings from the two flags and sends them only when the profile matches the loaded
 * settings and at least one flag changed. It suspends until the view model's update finishes.
 */
package usersettings

import app.logging2.AppLog
import com.bratebex.network.features.usersettings.UserSettings

suspend fun saveUserSettingsBlock(
    viewModel: UserSettingsViewModel, profileId: String,
    nextEpisode: Boolean,
    idleTimer: Boolean)
{
    val newSettings = UserSettings(
        profileId = profileId,
        pushNextEpisodeEnabled = nextEpisode,
        idleTimerEnabled = idleTimer
    )

    AppLog.warn("saveUserSettings: $newSettings", null)

    // When nothing is loaded, currentSettings() is null, the comparison fails, and nothing is
    // sent.
    if (profileId == viewModel.currentSettings()?.profileId) { // make sure profileId matches those loaded initially

        // update only if there was a discrepancy
        if (newSettings.pushNextEpisodeEnabled != viewModel.currentSettings()?.pushNextEpisodeEnabled ||
            newSettings.idleTimerEnabled != viewModel.currentSettings()?.idleTimerEnabled) {
            // A successful update becomes the new baseline, so sending the same flags again is
            // skipped.
            viewModel.updateUserSettings(
                profileId = profileId,
                userSettings = newSettings
            )
        }
    }
}
