/*
 * Draws the "add profile" tile: a circular box holding an add icon, with a one-line centered label
 * under it. Press and tap handling goes to an AddProfileTapHandler installed through pointerInput.
 * The handler sets the caller's pressed state while a finger is down and calls onAddClick on a
 * completed tap. The caller owns both states: this composable only writes pressed, through the
 * handler, and reads scale to size the circle.
 */
package app.profiles.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.sections.addSpacer
import app.icons2.LegacyAddIcon
import app.lazy.ThemeLocals
import app.resources2.StringResources

@Composable
fun AddProfileItemContent(
    modifier: Modifier,
    onAddClick: () -> Unit,
    pressed: MutableState<Boolean>,
    scale: State<Float>
) {

    // The handler is rebuilt only when onAddClick changes. Because pressed is not a key, a
    // different MutableState passed on a later recomposition is not picked up by the remembered
    // handler.
    val handler = remember(onAddClick) { AddProfileTapHandler(
        pressed = pressed,
        onClick = onAddClick,
    )}

    Column(
        modifier = modifier.testTag("manage_profiles_add_profile_button")
            .pointerInput(Unit, handler),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The scale is applied before padding and clip, so the padded 106dp box shrinks or grows
        // as a whole. At 1.0 the visible circle is 94dp (106 minus 2 × 6); at 0.95 it is drawn
        // about 89dp. Scaling only changes drawing, so the layout slot stays 106dp and neighbours
        // do not move.
        Box(
            modifier = Modifier
                .size(106.dp)
                .scale(scale.value)
                .padding(6.dp)
                .clip(CircleShape)
                .background(ThemeLocals.LocalColorScheme.current.backgroundLevel2),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = LegacyAddIcon.getAddIcon,
                contentDescription = null
            )
        }
        addSpacer(10, Modifier)
        // The label is capped at one line with an ellipsis. Its minimum height of 20dp keeps the
        // tile from getting shorter when the text is short.
        Text(
            text = stringResource(id = StringResources.profiles_add),
            modifier = Modifier
                .heightIn(min = 20.dp),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
