/*
 * Stores subtitle and audio track choices from custom actions as saved preferences. It reapplies
 * them to the current player on prepare and on session reload. Every step needs a Context from
 * contextProvider, which returns null by default, so nothing is saved or applied until it is
 * assigned. The shared applyTrackPreferences reads the saved subtitle config and sets its language
 * and rules. It then prepares or resets the surface according to the saved enabled flag.
 */
package app.mediasession

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.player.mediasession.PlaybackController
import app.player7.PlayerControls
import com.bratebex.android.player.core.TrackConfigurationModel
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toCustomCommandData
import quadanex.getAudioConfig
import quadanex.getSubtitleConfig
import quadanex.getVideoConfig
import quadanex.saveAudioConfig
import quadanex.saveSubtitleConfig

class TrackSessionCallback(val playerHolder: PlaybackController) : MediaSessionCompat.Callback() {

  private val player: PlayerControls
    get() = playerHolder.getCurrentItem()

  var contextProvider: () -> Context? = NullContextProvider

    companion object {
        /**
         * Each part is optional. With no language the track configuration is skipped, and with a
         * null enabled flag neither prepare nor resetSurface runs.
         */
        fun applyTrackPreferences(context: Context, playerControls: PlayerControls) {
            with(playerControls) {
                val subtitleConfig = getSubtitleConfig(context)
                subtitleConfig.languageCode?.let { subtitleCode ->
                    setTrackConfiguration(subtitleCode, subtitleConfig.rules)
                }
                subtitleConfig.enabled?.let { enabled ->
                    when (enabled) {
                        true -> prepare()
                        false -> resetSurface()
                    }
                }
            }
        }
    }


    override fun onCustomAction(action: String?, extras: Bundle?) {
        extras?.let {
            extras.toCustomCommandData()?.let { customCommandData ->
                when (customCommandData) {
                    is CustomCommandData.SubtitleCommandData -> {
                        contextProvider.invoke()?.also { context ->
                            val subtitleConfig = getSubtitleConfig(context).let {
                                // Enabling overwrites the rules and language. Disabling keeps the
                                // saved ones and only flips the flag, so applyTrackPreferences
                                // still sets that language and then resets the surface.
                                if (customCommandData.enabled) {
                                    it.copy(
                                        rules = customCommandData.rules,
                                        languageCode = customCommandData.language,
                                        enabled = true
                                    )
                                } else {
                                    it.copy(enabled = false)
                                }
                            }
                            // This branch only saves. PlayerSessionCallback's branch for the same
                            // command type is what changes the player.
                            saveSubtitleConfig(context, subtitleConfig)
                        }
                    }
                    is CustomCommandData.AudioTrackCommandData -> {
                        contextProvider.invoke()?.also { context ->
                            val audioConfig = TrackConfigurationModel.AudioConfiguration(languageCode = customCommandData.language)
                            saveAudioConfig(context, audioConfig)
                        }
                    }
                    is CustomCommandData.ReloadSession -> {
                        // Reload reapplies subtitles, the audio language and the saved bitrate
                        // limit. The prepare handler below does the same without the bitrate step.
                        contextProvider.invoke()?.also { context ->
                            applyTrackPreferences(context, player)

                            getAudioConfig(context).languageCode?.also { lang ->
                                player.setPreferredAudioLanguage(lang)
                            }
                            val rlConfig = getVideoConfig(context).trackBitrate
                            player.setBitrateLimit(rlConfig.rate)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        contextProvider.invoke()?.also { context ->
            applyTrackPreferences(context, player)
            getAudioConfig(context).languageCode?.also { language ->
                player.setPreferredAudioLanguage(language)
            }
        }
    }
}
