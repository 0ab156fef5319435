/*
 * Holds the license URI and stream URL passed to playback.
 */
package com.bratebex.network.features.sport

data class PlaybackLinks(val wideVineLicenseUri: String, val streamUrl: String)
