package com.bratebex.network.features.usersettings

/**
 * Changing a value here changes which feature flag key is looked up.
 */
object FeatureFlagConstants {

    /**
     * Feature flag key for language selection in settings
     */
    const val SETTINGS_LANGUAGE_SELECTION = "settings_language_selection"
}
