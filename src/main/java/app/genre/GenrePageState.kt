/*
 * Holds a genre page's blocks, title, error, tracking info and tag id; every field defaults to
 * null.
 */
package app.genre

import app.content.PageTrackingInfo
import com.bratebex.android.vc2.model.block.VPListBlock

data class GenrePageState(
    val blocks: List<VPListBlock>? = null,
    val title: String? = null,
    val error: GenreUiState.Error? = null,
    val pageTrackingInfo: PageTrackingInfo? = null,
    val tagId: String? = null,
)
