package com.bratebex.tracking.data

import androidx.annotation.Keep

/**
 * The tracking type of a navigation section (the last argument of VPSection), sent as valueName
 * in the same lower-case form as the root section's "root".
 */
@Keep
enum class VPTrackingSectionType(val valueName: String) {
    ACCOUNT("account"),
    MY_LIBRARY("my_library"),
    WATCHED("watched"),
    SEARCH("search"),
    SETTINGS("settings"),
}
