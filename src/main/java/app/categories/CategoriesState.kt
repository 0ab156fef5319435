/*
 * Holds the categories screen's immutable snapshot, which is replaced by copying. Sections and
 * genres stay null until loaded, and four id sets start empty and track which items were viewed or
 * recorded.
 */
package app.categories

import app.frame.VPFrame
import app.tracking.model.TrackingBlock
import com.bratebex.network.dto.VPSection

internal data class CategoriesState(
    val sections: List<VPSection>? = null,
    val genres: List<VPFrame>? = null,
    val error: CategoriesUiState.Error? = null,
    val pageTitle: String? = null,
    val genresViewed: Set<String> = emptySet(),
    val sectionsViewed: Set<String> = emptySet(),
    val sectionRecorded: Set<String> = emptySet(),
    val genresRecorded: Set<String> = emptySet(),
    val trackingBlock: TrackingBlock? = null,
)
