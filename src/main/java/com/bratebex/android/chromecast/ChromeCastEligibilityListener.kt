package com.bratebex.android.chromecast

/**
 * Asked before a playable is sent to the receiver; casting goes on only while it is eligible.
 */
interface ChromeCastEligibilityListener {
    val isEligible: Boolean
}
