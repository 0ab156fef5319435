/*
 * UI data for one product tile: image, optional watch progress, watched flag, link target and an
 * optional badge.
 */
package ui.model

import androidx.compose.runtime.Immutable
import app.compose2.BadgeType
import com.bratebex.network.features.login.VPLink

@Immutable
data class ProductUiModel(
    val id: String,
    val imageUrl: String?,
    val progress: Float?,
    val isWatched: Boolean,
    val productUrl: VPLink,
    val badgeText: String?,
    val badgeType: BadgeType?,
)
