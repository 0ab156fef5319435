/*
 * Bundles a TimelineState, its TimelineMetadata and the content's ad breaks into one immutable
 * value.
 */
package app.player8

import androidx.compose.runtime.internal.StabilityInferred
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

@StabilityInferred(parameters = 0)
data class Timeline(
    val state: TimelineState,
    val metadata: TimelineMetadata,
    val adBreaks: List<ContentMetadataModel.AdBreak>,
)
