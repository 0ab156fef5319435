package com.bratebex.android.chromecast.dto

/**
 * A skippable segment of the cast content (intro), timed in seconds as the receiver reports it.
 */
interface SkipButtonContent {
    val startTime: Int
    val endTime: Int
    val duration: Int
}

/**
 * The recap segment; same timing as [SkipButtonContent], kept as its own type so that the recap
 * and intro skip buttons can be told apart.
 */
interface RecapSkipButtonContent : SkipButtonContent
