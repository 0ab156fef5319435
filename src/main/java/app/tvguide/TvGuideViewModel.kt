/*
 * Holds the TV guide screen state: a paged channel list, loading, filter and scroll streams
 * derived from a bound data source, the focused program and channel, and a UI state machine.
 * bindDataSource replaces the channels, epgPrograms, channelFilters and scrollActions instances,
 * so observers must subscribe after it is called. findProgramPosition maps a program to its
 * (program, channel) indices through the channel list and the program cache. focusProgram
 * publishes a new selection only when that position changes. Every UI state change goes through
 * updateUiState, which posts asynchronously.
 */
package app.tvguide

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.lifecycle.switchMap
import app.logging2.AppLog
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

class TvGuideViewModel : ViewModel() {
    /**
     * This state is consumed once by restoreUiState, which clears it whatever its value.
     */
    var pendingUiState: TvGuideUiState? = null
    @JvmField var lastGuid: String? = null

    var channels: LiveData<PagedList<VPChannel>> = MutableLiveData<PagedList<VPChannel>>()

    var channelFilters: LiveData<LoadingState> = MutableLiveData<LoadingState>()

    var epgPrograms: LiveData<LoadingState> = MutableLiveData<LoadingState>()

    @JvmField
    val selectedChannelData = MutableLiveData<VPChannel>()

    /**
     * These are aliases for the same MutableLiveData objects, not read-only views, so writes
     * through either name reach the same observers.
     */
    @JvmField
    val selectedChannel = selectedChannelData

    @JvmField
    val selectedProgramData = MutableLiveData<VPProgram>()

    @JvmField
    val selectedProgram = selectedProgramData

    @JvmField
    val uiStateData = MutableLiveData<TvGuideUiState>()

    @JvmField
    val uiState = uiStateData

    @JvmField
    val loadingData = MutableLiveData<Boolean>()

    @JvmField
    val loading = loadingData

    val channelProgramsCache = HashMap<String, LiveData<PositionHolder>>()

    /**
     * -1 means nothing is focused yet. focusProgram compares new positions against these fields.
     */
    var focusedChannelIndex = -1
    var focusedProgramIndex = -1
    val programCache = ProgramListingCache()

    var scrollActions: LiveData<Runnable> = MutableLiveData<Runnable>()

    init {
        // setValue applies immediately, unlike updateUiState's post, so the first observers see
        // LOADING and loading=true.
        uiState.value = TvGuideUiState.LOADING
        loading.value = true
    }

    fun findProgramPosition(currentProgram: VPProgram): Point? {
        var channelInd = -1
        var programInd = -1

        val channelGuid = currentProgram.channel.guid
        val programGuid = currentProgram.guid

        // This is null before bindDataSource or before the first list arrives, and then the method
        // returns null.
        val channelList = channels.value
        if (channelList != null) {
            val currentChannel = channelList.firstOrNull { input -> input.guid == channelGuid }
            if (currentChannel != null) {
                // indexOf scans again, yielding the first element equal to the guid match.
                channelInd = channelList.indexOf(currentChannel)
                val programsForChannel = getProgramsForChannel(currentChannel)
                // If the channel's programs have not loaded, the result is null even though the
                // channel was found.
                if (programsForChannel != null) {
                    // -1 when the program is not in the channel's listing
                    programInd = programsForChannel.indexOfFirst { input -> input.guid == programGuid }

                    // x is the program index and y the channel index. A program missing from a
                    // found channel yields, e.g., Point(-1, 3) rather than null.
                    return Point(programInd, channelInd)
                }
            }
        }
        return null
    }

    fun getProgramAt(channelIndex: Int, programIndex: Int): VPProgram? {
        val channel = getChannelAt(channelIndex)
        if (channel != null) {
            val programList = getProgramsForChannel(channel)
            if (programList != null) {
                // getOrNull turns negative or out-of-range indices into null.
                return programList.getOrNull(programIndex)
            }
        }
        return null
    }

    fun getChannelAt(channelIndex: Int): VPChannel? {
        val chans = channels.value
        // Bounds check: with 5 channels, index 5 or -1 returns null.
        return if (chans != null && chans.size > channelIndex && channelIndex >= 0) chans[channelIndex] else null
    }

    fun getProgramsLiveData(channel: VPChannel): LiveData<PositionHolder> {
        val channelGuid = channel.guid
        // This lazily creates one holder per channel guid, starting from an empty PositionHolder,
        // so repeated calls return the same instance. The lookup below finds it because it was
        // inserted here if missing.
        if (!channelProgramsCache.containsKey(channelGuid)) {
            val initial = MutableLiveData<PositionHolder>()
            initial.value = PositionHolder()
            channelProgramsCache.put(channelGuid, initial)
        }
        return channelProgramsCache[channelGuid]!!
    }

    fun getProgramsForChannel(channel: VPChannel): PagedList<VPProgram>? {
        AppLog.warnTagged("VPTveViewModel", "getProgramsForChannel() called with: channel = [" + channel.title + "]")

        // This reads the nested values synchronously without observing, so it returns null
        // whenever any level has no value yet.
        val programs = programCache.listingFor(channel).value?.pagedList?.value
        return programs
    }

    fun restoreUiState(playbackError: Boolean) {
        val pending = pendingUiState
        when (pending) {
            // Loading states are restored as they were. On a playback error, playing states fall
            // back to their loading counterparts. Any other value, including null, leaves the UI
            // untouched.
            TvGuideUiState.LOADING_CHANNEL_LIST, TvGuideUiState.LOADING -> updateUiState(pending)
            TvGuideUiState.PLAYING -> updateUiState(if (playbackError) TvGuideUiState.LOADING else TvGuideUiState.PLAYING)
            TvGuideUiState.PLAYING_CHANNEL_LIST -> updateUiState(if (playbackError) TvGuideUiState.LOADING_CHANNEL_LIST else TvGuideUiState.PLAYING_CHANNEL_LIST)
            else -> {
            }
        }
        pendingUiState = null
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDataSource(dataSource: LiveData<TvListing<VPChannel>>) {
        // Each switchMap follows the newest TvListing that dataSource emits, dropping the previous
        // listing's sources.
        channels = dataSource.switchMap { it.pagedList }

        epgPrograms = dataSource.switchMap(LoadingStateSelector() as (TvListing<VPChannel>) -> LiveData<LoadingState>)

        channelFilters = dataSource.switchMap { it.paginationState }

        scrollActions = dataSource.switchMap(RetryOrQueueFunction(0) as (TvListing<VPChannel>) -> LiveData<Runnable>)
    }

    /**
     * Updates the selected program and channel when the program's position changed
     * @param currentProgram
     * @return Whether the value originates from another channel or another position
     */
    fun focusProgram(currentProgram: VPProgram): Boolean {
        val position = findProgramPosition(currentProgram)
        val lastPosition = Point(focusedProgramIndex, focusedChannelIndex)

        // Point compares x and y, so refocusing the program already at (2, 4) returns false and
        // posts nothing.
        if (position != null && position != lastPosition) {
            focusedProgramIndex = position.x
            focusedChannelIndex = position.y
            // setValue must run on the main thread and notifies observers immediately.
            selectedProgramData.setValue(currentProgram)
            selectedChannelData.setValue(currentProgram.channel)

            return true
        }
        return false
    }

    fun showLoadingChannelList() {
        when (uiState.value) {
            // Moving and playing collapse to loading while keeping whether the channel list is
            // shown. Other states, or none, are left unchanged.
            TvGuideUiState.LOADING, TvGuideUiState.MOVING, TvGuideUiState.PLAYING -> updateUiState(TvGuideUiState.LOADING)
            TvGuideUiState.LOADING_CHANNEL_LIST, TvGuideUiState.MOVING_CHANNEL_LIST, TvGuideUiState.PLAYING_CHANNEL_LIST -> updateUiState(TvGuideUiState.LOADING_CHANNEL_LIST)
            else -> {}
        }
    }

    fun toggleUiState() {
        AppLog.warnTagged("VPTveViewModel", "toggleUiState() called with current state: " + uiState.value)
        val newState: TvGuideUiState
        // Toggling flips between each state and its channel-list variant. MEDIA_PICKER reposts
        // itself, while MOVING states and null return without posting.
        when (uiState.value) {
            TvGuideUiState.LOADING -> newState = TvGuideUiState.LOADING_CHANNEL_LIST
            TvGuideUiState.PLAYING -> newState = TvGuideUiState.PLAYING_CHANNEL_LIST
            TvGuideUiState.PLAYING_CHANNEL_LIST -> newState = TvGuideUiState.PLAYING
            TvGuideUiState.LOADING_CHANNEL_LIST -> newState = TvGuideUiState.LOADING
            TvGuideUiState.MEDIA_PICKER -> newState = TvGuideUiState.MEDIA_PICKER
            else -> return
        }

        updateUiState(newState)
    }

    /**
     * Posts the new UI state
     *
     * @param uiState State
     */
    fun updateUiState(uiState: TvGuideUiState) {
        AppLog.warnTagged("VPTveViewModel", "updateUiState() called with: uiState = [" + uiState + "]")

        // postValue delivers later on the main thread, so uiState.value still shows the old state
        // meanwhile. Two quick toggles from PLAYING both read PLAYING and both post
        // PLAYING_CHANNEL_LIST.
        uiStateData.postValue(uiState)
    }

}
