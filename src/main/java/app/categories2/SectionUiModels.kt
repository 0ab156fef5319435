/*
 * Wraps a list of section entries in a single holder that is marked immutable for Compose.
 */
package app.categories2

import androidx.compose.runtime.Immutable

@Immutable
internal data class SectionUiModels(
    val sectionUiModels: List<SectionUiModel>
)
