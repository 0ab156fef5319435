/*
 * Saves a quality choice picked on the screen, then has the view model rebuild its state. Download
 * choices are stored as a number in general preferences, while streaming choices become a video
 * configuration written as JSON to a shared-preferences file. The refresh afterwards rereads the
 * stored values, so the shown selection follows what was saved.
 */
package app.di.fragment

import android.content.Context
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration.Bitrate
import app.preferences.Preferences
import settings.BitrateQuality
import settings.StreamingBitrateQuality as BitrateQuality2
import net.zalnotia.json.JsonSerializers

class BitrateSelectionHandler(
    private val receiver: StreamingQualityViewModel
) : (QualitySelection) -> Unit {
    override fun invoke(selection: QualitySelection) {
        when (selection) {
            is QualitySelection.Download -> {
                // HIGH saves 2200 and any other quality saves 1100. The view model reads 2200 back
                // as HIGH and everything else as STANDARD, so these numbers must stay in step with
                // it.
                val bitrate = when (selection.selected) {
                    BitrateQuality.HIGH -> 2200
                    else -> 1100
                }
                Preferences.getGeneralPreferences(receiver.context).downloadBitrate = bitrate
            }

            is QualitySelection.Streaming -> {
                val bitrate = when (selection.selected) {
                    BitrateQuality2.HIGHEST -> Bitrate.HD
                    BitrateQuality2.HIGH -> Bitrate.HIGH
                    BitrateQuality2.MEDIUM -> Bitrate.MEDIUM
                    BitrateQuality2.LOW -> Bitrate.LOW
                }
                val trackConfig = VideoConfiguration(bitrate)
                val prefs = receiver.context.getSharedPreferences(
                    "com.bratebex.android.player.repository.preferences",
                    Context.MODE_PRIVATE
                )
                // commit writes synchronously, so the new value is stored before refreshState runs
                // at the end.
                prefs.edit().putString(
                    "com.bratebex.android.player.repository.preferences.video",
                    JsonSerializers.converterSerializer.encodeToString(
                        VideoConfiguration.serializer(),
                        trackConfig
                    )
                ).commit()
            }
        }
        receiver.refreshState()
    }
}
