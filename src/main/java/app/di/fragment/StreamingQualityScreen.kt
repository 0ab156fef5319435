/*
 * Draws the bitrate picker from the current state: one radio row per quality level with the saved
 * one marked, followed by an explanatory note. Download and streaming selections list different
 * enums with different data-use subtitles. Tapping a row reports a QualitySelection of the
 * matching kind through the callback. When the state has no selection, neither rows nor the note
 * are drawn. The column is capped at a center-panel width and scrolls vertically inside a
 * full-width box.
 */
package app.di.fragment

import app.lazy.ThemeLocals.LocalColorScheme
import app.resources.DimenIds
import com.bratebex.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import settings.BitrateQuality
import settings.StreamingBitrateQuality as BitrateQuality2
import settings.bitrateQualityStringRes
import settings.toStringRes
import ui.components.RadioListCell

@Composable
fun StreamingQualityScreen(state: StreamingQualityState, onBitrateSelected: (QualitySelection) -> Unit) {
    // Copied to a local so the when branches below can smart-cast it.
    val selection = state.selection
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                LocalColorScheme.current.backgroundLevel0
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // Width is capped by a dimension resource so wide screens keep a centered panel.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(DimenIds.big_screen_center_panel_width))
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (selection) {
                is BitrateSelection.Download -> {
                    // Rows follow the enum's declaration order. The subtitle when must name every
                    // entry, so adding a quality level means adding its data figure here.
                    for (bitrate in BitrateQuality.entries) {
                        RadioListCell(
                            label = stringResource(bitrate.toStringRes()),
                            subtitle = when (bitrate) {
                                BitrateQuality.HIGH -> stringResource(R.string.bitrate_data_amount_gb, "2.5")
                                BitrateQuality.STANDARD -> stringResource(R.string.bitrate_data_amount_gb, "1.8")
                            },
                            selected = selection.selected == bitrate,
                            onClick = {
                                onBitrateSelected(QualitySelection.Download(bitrate))
                            }
                        )
                    }
                }
                is BitrateSelection.Streaming -> {
                    // Streaming uses its own four-level enum, so its rows report
                    // QualitySelection.Streaming instead of Download.
                    for (bitrate in BitrateQuality2.entries) {
                        RadioListCell(
                            label = stringResource(bitrate.bitrateQualityStringRes()),
                            subtitle = when (bitrate) {
                                BitrateQuality2.HIGHEST -> stringResource(R.string.bitrate_data_amount_gb, "2.5")
                                BitrateQuality2.HIGH -> stringResource(R.string.bitrate_data_amount_gb, "1.8")
                                // The two lower levels use the megabyte resource, while the upper
                                // two use the gigabyte one.
                                BitrateQuality2.MEDIUM -> stringResource(R.string.bitrate_data_amount_mb, "500")
                                BitrateQuality2.LOW -> stringResource(R.string.bitrate_data_amount_mb, "200")
                            },
                            selected = selection.selected == bitrate,
                            onClick = {
                                onBitrateSelected(QualitySelection.Streaming(bitrate))
                            }
                        )
                    }
                }
                // Nothing is listed while the selection is null, for example when the screen type
                // argument is missing. The note below is skipped in that case too.
                null -> Unit
            }
            (if (selection == null) null else when (selection) { is BitrateSelection.Download -> R.string.dtg_bitrate_description; is BitrateSelection.Streaming -> R.string.bitrate_settings_message })?.let { text ->
                Text(
                    text = stringResource(text),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalColorScheme.current.textAndIconsTertiary
                )
            }
        }
    }
}
