/*
 * Renders caption text at a fixed 16sp, weight 400, 24sp line height, colored from the neutral_10
 * color resource; MetadataIconWithText uses it beside its icon.
 */
@file:JvmName("MetadataTextKt")

package ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources3.ColorIds

@Composable
fun MetadataText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(ColorIds.neutral_10),
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        lineHeight = 24.sp
    )
}
