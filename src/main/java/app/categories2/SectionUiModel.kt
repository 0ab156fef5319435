/*
 * One section entry for the UI, with an id, a required title and an optional VPSection name.
 */
package app.categories2

import androidx.compose.runtime.Immutable
import com.bratebex.network.dto.VPSection

@Immutable
internal data class SectionUiModel(
    val sectionId: String,
    val name: VPSection.SectionName?,
    val title: String
)
