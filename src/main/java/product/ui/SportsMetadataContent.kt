/*
 * Lays out a sports product's metadata inside a flow column. A clock row with the formatted start
 * time always appears. Pin and microphone rows follow only when location or commentators are
 * non-null. An availability line appears last, only when an availability end time exists. Every
 * icon row uses the same 20 dp size.
 */
package product.ui

import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.injection.formatTime
import app.resources2.StringResources
import icons.ClockIcon
import icons.MicIcon
import icons.PinIcon
import ui.components.MetadataIconWithText
import ui.components.MetadataText
import org.joda.time.format.DateTimeFormat

class SportsMetadataContent(private val model: ProductUIModel) {

    @Composable
    operator fun invoke(scope: FlowColumnScope) {
        // Makes FlowColumnScope the receiver, so the child composables are emitted into the
        // caller's flow column.
        with(scope) {
            val iconSize = 20.dp
            val time = formatTime(model.startTime)
            MetadataIconWithText(
                vector = ClockIcon.clock(),
                text = time,
                Modifier,
                size = iconSize,
            )

            model.description.location?.let { location ->
                MetadataIconWithText(
                    vector = PinIcon.pin(),
                    text = location,
                    Modifier,
                    size = iconSize,
                )
            }

            model.description.commentators?.let { commentators ->
                MetadataIconWithText(
                    vector = MicIcon.mic(),
                    text = commentators,
                    Modifier,
                    size = iconSize,
                )
            }

            // Recomputed when the availability end time changes; a null end time hides the availability
            // line.
            val availabilityText = remember(model.availabilityEnd) {
                // The Joda pattern "dd MMMM" gives a two-digit day and the full month name, so the
                // result reads like "05 March at " followed by the formatted time.
                model.availabilityEnd?.let { endTime ->
                    val day = DateTimeFormat.forPattern("dd MMMM").print(endTime)
                    val displayTime = formatTime(endTime)
                    "$day at $displayTime"
                }
            }

            // The text of the availability string resource comes first, then a space, then the
            // day-and-time text.
            availabilityText?.let {
                MetadataText(
                    text = "${stringResource(StringResources.sport_event_availability_text)} $it",
                    modifier = Modifier
                        .padding(8.dp)
                )
            }
        }
    }
}
