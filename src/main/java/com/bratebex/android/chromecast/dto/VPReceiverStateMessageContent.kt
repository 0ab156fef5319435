/*
 * Holds the receiver's reported state: status, user, subtitle and audio track choices, product and
 * authorization URLs, and optional intro and recap segments. Each message class in this package
 * checks this isValid inside its own isValid.
 */
package com.bratebex.android.chromecast.dto

class VPReceiverStateMessageContent(
    val status: String?,
    val userId: String?,
    val subtitles: Subtitles?,
    val audioTracks: AudioTracks?,
    val currentProductUrl: String?,
    val authorizationUrl: String?,
    val loadingProductUrl: String?,
    val intro: VPIntro?,
    val recap: VPRecap?
) {
    /**
     * Only userId and status are checked, and both must be non-empty. Every other field may be
     * null.
     */
    val isValid: Boolean
        get() = !userId.isNullOrEmpty() && !status.isNullOrEmpty()

    /**
     * When no list is passed, availableLanguageCodes is empty, so hasSubtitles returns false.
     */
    class Subtitles(
        val activeLanguageCode: String?,
        val availableLanguageCodes: List<String> = emptyList(),
        val enabled: Boolean = false
    ) {
        fun hasSubtitles(): Boolean = availableLanguageCodes.isNotEmpty()
    }

    /**
     * When no list is passed, availableAudioTracks is empty, so hasAudioTracks returns false.
     */
    class AudioTracks(
        val activeAudioTrack: String?,
        val availableAudioTracks: List<String> = emptyList()
    ) {
        fun hasAudioTracks(): Boolean = availableAudioTracks.isNotEmpty()
    }
}
