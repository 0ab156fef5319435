/*
 * Tracks which category sections the user has seen and turns screen data into a UI state. uiState
 * holds the raw CategoriesState, and the rest of the class reads from it in two places. One
 * coroutine watches the sectionsViewed set. It sends one impression batch for sections not yet
 * recorded, then adds their titles to sectionRecorded. The public state flow maps sections and
 * genres into UI models. A page-view event is sent once, when the model is created.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.categories2.CategoriesUiModel
import app.categories2.GenresUiModel
import app.categories2.SectionUiModel
import app.executor.TrackingFacade
import app.tracking.model.TrackingSection
import app.tracking2.TrackingMapper
import com.bratebex.tracking.dto.VPTrackingElementDataDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoriesViewModel(
    internal val getCategorySectionUseCase: GetCategorySectionUseCase,
    internal val trackingManager: TrackingFacade
) : ViewModel() {

    internal val uiState = MutableStateFlow(
        CategoriesState()
    )

    init {

        // Only changes to sectionsViewed get through, so the sectionRecorded update made at the
        // end of this block does not trigger the pipeline again. The debounce means a burst of
        // scroll updates is handled once, after 150 ms with no new changes.
        viewModelScope.launch {
            @OptIn(FlowPreview::class)
            uiState
                .distinctUntilChangedBy { it.sectionsViewed }
                .debounce(150)
                .collect { newState ->

                    val sections = uiState.value.sections

                    // Sections and sectionRecorded come from the current state, not from newState.
                    // For example, viewed {A, B} with recorded {A} keeps only B. A null or empty
                    // result ends this run without tracking anything.
                    val sectionToRecord =
                        sections?.filter { it.title in newState.sectionsViewed && it.title !in uiState.value.sectionRecorded }
                            ?.takeIf { it.isNotEmpty() }
                            ?: return@collect

                    val trackingSections = sectionToRecord.map { section ->
                        TrackingSection(
                            sectionId = section.id,
                            sectionName = section.name?.name ?: "",
                            sectionTitle = section.title
                        )
                    }

                    // A section whose name has no analytics mapping is dropped from the batch.
                    val elements = trackingSections.mapNotNull { section ->
                        val element =
                            TrackingMapper.sectionAnalyticsName(section.sectionName.orEmpty())
                                ?: return@mapNotNull null

                        VPTrackingElementDataDto(
                            id = section.sectionId,
                            element = element,
                            title = section.sectionTitle,
                            location = VPTrackingUiDto.Location.SECTION_NAVIGATION_MENU.value,
                            creatives = emptyList()
                        )
                    }

                    // All titles in sectionToRecord are marked as recorded, even those dropped by
                    // the mapping above, so they are never sent later.
                    TrackingFacade.trackImpressionElements(elements = ArrayList(elements))
                    // The titles sent in this batch are added to sectionRecorded.
                    uiState.update { state -> state.copy(sectionRecorded = state.sectionRecorded + sectionToRecord.map { it.title }) }
                }
        }

        viewModelScope.launch {
            trackingManager.trackPage(TrackingMapper.trackPicksForYou)
        }
    }

    /**
     * The flow is shared eagerly and starts as Loading, so collectors get a value before the first
     * mapping runs.
     */
    internal val state =
        uiState.map {
            val sections = it.sections?.map { section ->
                SectionUiModel(section.id, section.name, section.title)
            }
            // Each genre frame supplies its cover-art URL, its title and the page URL of its first
            // action.
            val genres = it.genres?.map { frame ->
                GenresUiModel(frame.images.getCoverart11Url(), frame.title, frame.actions[0].pageUrl)
            }
            (it.error ?: when {
                // An error in the state takes priority. Otherwise the page counts as loaded only
                // once both sections and genres are non-null.
                sections == null || genres == null -> CategoriesUiState.Loading

                else -> {
                    CategoriesUiState.PageLoaded(
                        CategoriesUiModel(
                            sections = ArrayList(sections),
                            categories = ArrayList(genres),
                            pageTitle = it.pageTitle,
                        ),
                    )
                }
            })
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CategoriesUiState.Loading,
        )
}
