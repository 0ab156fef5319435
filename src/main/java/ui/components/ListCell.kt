/*
 * Builds Compose list rows that all render through one shared layout. The row holds an optional
 * leading icon, a text column with a bold label and an optional subtitle, and optional trailing
 * content. Each wrapper fills the trailing slot with a chevron, a caller icon, a radio button or a
 * switch, and passes click handling through. Only rows given an onClick are clickable.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.sections.addSpacer
import app.lazy.ThemeLocals


/**
 * The right-arrow icon is auto-mirrored, so it flips in right-to-left layouts. Its content
 * description is null, so screen readers rely on the label text instead.
 */
@Composable
fun ChevronListCell(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    ListCellLayout(
        label = label,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        subtitle = subtitle,
        trailingContent = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    )
}


@Composable
fun IconListCell(
    label: String,
    onClick: () -> Unit,
    trailingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    ListCellLayout(
        label = label,
        onClick = onClick,
        modifier = modifier,
        trailingContent = trailingIcon
    )
}

/**
 * No onClick is passed, so clickable stays disabled and the row is static text.
 */
@Composable
fun ListCell(label: String, subtitle: String? = null) {
    ListCellLayout(label = label, subtitle = subtitle)
}

@Composable
fun ListCellLayout(
    label: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    subtitle: String? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The 56dp minimum height is applied before the padding, so it includes the 8dp vertical
    // padding. The clickable modifier also comes before the padding, so the touch area covers the
    // padded edges. When onClick is null, enabled is false and the row ignores taps.
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        leadingIcon?.let {
            // The fixed 24dp box keeps the leading slot the same width whatever the icon's size.
            // Together with the 16dp spacer, this lines up the labels of rows that have icons.
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.TopStart) {
                it()
            }
            Spacer(modifier = Modifier.size(16.dp))
        }

        // weight(1f) gives the text column all the width left over, which pushes the trailing
        // content to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A 24dp minimum height with a matching 24sp lineHeight, centered by
            // wrapContentHeight, keeps a one-line label exactly 24dp tall.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
            // A null subtitle drops the second Text, and with it the 2dp gap from spacedBy.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 16.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = ThemeLocals.LocalColorScheme.current.textAndIconsTertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            }
        }
        trailingContent?.let {
            // The addSpacer call runs only when trailing content exists, so rows without trailing
            // content end at the text column.
            addSpacer(16f, Modifier)
            it()
        }
    }
}

@Composable
fun RadioListCell(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // Passing null as the RadioButton's onClick leaves it non-interactive. Taps go to the row's
    // onClick, which makes the whole row the selection target.
    ListCellLayout(
        label = label,
        onClick = onClick,
        modifier = modifier,
        subtitle = subtitle,
        trailingContent = { RadioButton(selected = selected, onClick = null) }
    )
}

@Composable
fun ToggleListCell(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // No onClick is passed, so the row itself is not clickable. Only the Switch reacts to taps and
    // reports the new value through onCheckedChange.
    ListCellLayout(
        label = label,
        modifier = modifier,
        subtitle = subtitle,
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) }
    )
}
