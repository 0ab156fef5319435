package app.genre

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.blocks.BaseProductBlockAdapter.BlockOrientation
import app.compose2.BadgeType
import app.design.badges.PrimaryBadge
import app.design.badges.SecondaryBadge
import design.components.LinearProgressIndicator
import image.loadImage

/**
 * One product of the genre grid: its cover image in the grid's orientation (16:9 landscape, 2:3
 * portrait), its badge at the top start, and at the bottom a check mark once watched or else the
 * progress bar while partly seen, as the product list adapters show them. progress is a fraction
 * (0.45 for 45%); null shows no bar.
 */
@Composable
fun ProductCard(
    imageUrl: String,
    progress: Float?,
    orientation: BlockOrientation,
    badgeType: BadgeType?,
    badgeText: String?,
    isWatched: Boolean,
    modifier: Modifier,
) {
    val ratio = if (orientation == BlockOrientation.LANDSCAPE) 16f / 9f else 2f / 3f
    Box(modifier = modifier.aspectRatio(ratio).clip(MaterialTheme.shapes.small)) {
        loadImage(imageUrl, null, Modifier.fillMaxSize())
        if (badgeText != null) {
            val badgeModifier = Modifier.align(Alignment.TopStart).padding(4.dp)
            // Price badges are SECONDARY, every other badge PRIMARY.
            if (badgeType == BadgeType.SECONDARY) {
                SecondaryBadge(badgeText, badgeModifier)
            } else {
                PrimaryBadge(badgeText, badgeModifier)
            }
        }
        if (isWatched) {
            Icon(Icons.Filled.Check, null, Modifier.align(Alignment.BottomEnd).padding(4.dp))
        } else if (progress != null) {
            LinearProgressIndicator(
                progress,
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(8.dp),
            )
        }
    }
}
