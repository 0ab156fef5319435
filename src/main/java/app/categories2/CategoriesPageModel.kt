/*
 * Holds the categories page data: optional sections, genre frames, a tracking block for the genres
 * and a page title.
 */
package app.categories2

import app.frame.VPFrame
import app.tracking.model.TrackingBlock
import com.bratebex.network.dto.VPSection

data class CategoriesPageModel(
    val sections: List<VPSection>?,
    val genres: List<VPFrame>?,
    val genreTrackingBlock: TrackingBlock?,
    val pageTitle: String?
)
