/*
 * Holds a playback position and duration, both zero unless given.
 */
package com.bratebex.android.chromecast.dto

import app.logging2.Logger

private const val TAG = "VPPositionDurationMessage"

data class VPPositionDurationMessage(
    val position: Int = 0,
    val duration: Int = 0
) {
    /**
     * Only duration is checked: it must be above zero, so duration 0 is invalid. Each invalid read
     * logs a warning with both values.
     */
    val isValid: Boolean
        get() = (duration > 0).also {
            if (!it) Logger.warn(TAG, "isValid  position:$position duration:$duration")
        }
}
