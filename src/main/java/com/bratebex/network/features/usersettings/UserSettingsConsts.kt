/*
 * Default user settings; the idle timer defaults to two hours (7,200,000 ms).
 */
package com.bratebex.network.features.usersettings

object UserSettingsConsts {
    const val PUSH_NEXT_EPISODE_ENABLED_DEFAULT = true
    const val IDLE_TIMER_ENABLED_DEFAULT = false
    const val DEFAULT_IDLE_TIMER_VALUE_MILLIS = 120 * 60 * 1000
}
