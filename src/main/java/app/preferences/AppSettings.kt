/*
 * Read-only debug and app switches, plus feature toggles looked up by name with a caller-supplied
 * default.
 */
package app.preferences

interface AppSettings {
    val appProxyUrl: String?

    val qaSubscriptionUsed: Boolean

    fun isDtgffModeActive(): Boolean

    val isNetworkTimeOverridden: Boolean

    val networkOverrideTime: Long

    fun shouldImageIndicatorsBeShown(): Boolean

    fun getFeatureToggle(name: String, defaultValue: Boolean): Boolean
}
