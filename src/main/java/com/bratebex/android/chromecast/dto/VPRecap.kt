/*
 * Carries a recap segment's start time, end time and duration as RecapSkipButtonContent.
 */
package com.bratebex.android.chromecast.dto


data class VPRecap(
    override val startTime: Int,
    override val endTime: Int,
    override val duration: Int
) : RecapSkipButtonContent
