package com.bratebex.android.features.home

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.logging2.Logger
import app.util2.Event
import cards.CardPresenter
import com.bratebex.network.Result
import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.Block
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.sections.SupportedSections
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.usecases.GenerateSectionsUseCase
import com.bratebex.network.usecases.GetRootPageUseCase
import device.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the TV home: the sections of the home menu (from the root page), and for one section
 * (the "section" argument) its blocks as rows of product cards, loaded page by page.
 */
class HomeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getRootPageUseCase: GetRootPageUseCase,
    private val generateSectionsUseCase: GenerateSectionsUseCase,
    private val contentRepository: ContentRepository,
) : ViewModel() {

    sealed class State {
        data object Loading : State()

        /** The section page loaded ([product]: the page's response). */
        data class Loaded(val product: VPSectionResponse?) : State()

        data class Error(val exception: Exception) : State()
    }

    // The home menu

    /** The sections of the home menu, each delivered once. */
    val supportedSections = MutableLiveData<Event<SupportedSections>>()

    /** Whether the menu (the headers) is expanded, as the home screen last posted it. */
    val headerState = MutableLiveData<Event<Boolean>>()

    /** Asks the home screen to load the sections again. */
    val reloadEvent = MutableLiveData<Event<Any>>()

    /** Tells the home screen its rows changed (to pick the start row again). */
    val rowsChanged = MutableLiveData<Unit>()

    /** The home menu's sections (the same as [supportedSections]). */
    val sectionsLiveData: LiveData<Event<SupportedSections>> get() = supportedSections

    /** Destinations the home opens on its own (each delivered once). */
    val eventLiveData = MutableLiveData<Event<Int>>()

    /** The section rows' state (the same as [state]). */
    val stateLiveData: LiveData<State> get() = state

    /** Loads the home menu's sections. */
    fun fetchSections() = loadSupportedSections()

    /** Loads the root page and makes the home menu's sections from it. */
    fun loadSupportedSections() {
        viewModelScope.launch {
            when (val result = getRootPageUseCase(DeviceInfo.deviceType?.getDeviceKey().toString())) {
                is Result.Success -> {
                    val sections = generateSectionsUseCase(
                        result.data,
                        UserInfo.isPreferredProfileSelected(),
                        UserInfo.preferredProfileType,
                    )
                    supportedSections.value = Event(sections)
                    rowsChanged.value = Unit
                }
                is Result.Error -> Logger.error("Could not load the home sections", result.exception)
            }
        }
    }

    // One section's rows

    /** The section whose rows are shown. */
    var section: VPSection
        get() = checkNotNull(savedStateHandle.get<VPSection>(KEY_SECTION)) { "No section given" }
        private set(value) {
            savedStateHandle[KEY_SECTION] = value
        }

    private val _rows = MutableLiveData<PagingData<Row>>()

    /** The section's blocks as rows of cards. */
    val rows: MutableLiveData<PagingData<Row>> get() = _rows

    val selectedBlock = MutableLiveData<Block>()
    val state = MutableLiveData<State>(State.Loading)

    /** Items to open on a screen of their own, each delivered once. */
    val navigationEvent = MutableLiveData<Event<Any>>()

    /** Asks the rows to load again, each delivered once. */
    val refreshEvent = MutableLiveData<Event<Any>>()

    private val blocksByRow = HashMap<Row, Block>()

    private var sectionJob: Job? = null

    /** An item of the rows was selected: its block becomes the selected block. */
    fun onItemSelected(item: Any?) {
        val block = blocksByRow.entries.firstOrNull { (row, _) ->
            ((row as? ListRow)?.adapter as? ArrayObjectAdapter)?.indexOf(item)?.let { it >= 0 } == true
        }?.value ?: return
        if (selectedBlock.value !== block) selectedBlock.value = block
    }

    /** Shows [section]'s rows. */
    fun loadSection(section: VPSection) {
        this.section = section
        sectionJob?.cancel()
        sectionJob = viewModelScope.launch { loadSections() }
    }

    /** Loads the section page and pages its blocks into [rows]. */
    suspend fun loadSections() {
        state.value = State.Loading
        try {
            val response = contentRepository.getSectionResponse(section.sectionHref).body()
            val blocks = response?.embedded?.blocks.orEmpty()
            state.value = State.Loaded(response)
            blocksByRow.clear()
            contentRepository.getFirstPagePopulatedBlocksFlow(response?.pageLinks?.multiPartialLink, blocks)
                .cachedIn(viewModelScope)
                .collect { pagingData -> _rows.value = pagingData.map { block -> toRow(block) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("Could not load the section [${section.sectionHref}]", e)
            state.value = State.Error(e)
        }
    }

    private fun toRow(block: Block): Row {
        val style = block.styles.firstOrNull()
        val adapter = ArrayObjectAdapter(CardPresenter(block, style, null, null))
        adapter.addAll(0, block.data)
        return ListRow(HeaderItem(block.title.orEmpty()), adapter).also { blocksByRow[it] = block }
    }

    companion object {
        const val KEY_SECTION = "section"
    }
}
