/*
 * Holds optional subtitle, audio and thumbnail track configurations; each defaults to null, so a
 * model may carry any subset of them.
 */
package app.player8

import androidx.compose.runtime.internal.StabilityInferred
import com.bratebex.android.player.core.TrackConfigurationModel

@StabilityInferred(parameters = 0)
data class TrackMetadataModel(
     val subtitleConfiguration: TrackConfigurationModel.SubtitleConfiguration? = null,
     val audioConfiguration: TrackConfigurationModel.AudioConfiguration? = null,
     val thumbnailsConfiguration: TrackConfigurationModel.Thumbnails? = null,
)
