/*
 * Carries an intro segment's start time, end time and duration as SkipButtonContent.
 */
package com.bratebex.android.chromecast.dto


data class VPIntro(
    override val startTime: Int,
    override val endTime: Int,
    override val duration: Int
) : SkipButtonContent
