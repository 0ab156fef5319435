package com.bratebex.android.features.tv.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import channels.EpgChannel
import channels.toEpgChannels
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.network.Result
import com.bratebex.network.usecases.GetTvSectionPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State of the TV guide shared by its screens: the channels of the guide's section, whether the
 * screen title shows (only while the first row is selected), and the program the user chose to
 * watch, handed to whoever plays it. Screens that only hand a program on (the program details
 * panel) make it without the section loader.
 */
class MyProfileViewModel @Inject constructor(
    private val getTvSectionPageUseCase: GetTvSectionPageUseCase?,
) : ViewModel() {

    constructor() : this(null)

    private val _programToPlay = MutableLiveData<Event<PlayableProgram>>()
    val programToPlay: LiveData<Event<PlayableProgram>> = _programToPlay

    private val _channels = MutableLiveData<List<EpgChannel>>()
    val channels: LiveData<List<EpgChannel>> = _channels

    private val _titleViewVisible = MutableLiveData(true)
    val titleViewVisible: LiveData<Boolean> = _titleViewVisible

    fun playProgram(program: PlayableProgram) {
        _programToPlay.value = Event(program)
    }

    /**
     * Loads the channels of the TV section at [url]; a failed load leaves the guide empty.
     */
    fun loadChannels(url: String) {
        val useCase = getTvSectionPageUseCase
        if (useCase == null) {
            Logger.warn("loadChannels(): no section loader, the guide stays empty")
            _channels.value = emptyList()
            return
        }
        viewModelScope.launch {
            _channels.value = when (val result = useCase(url)) {
                is Result.Success -> result.data.toEpgChannels()
                is Result.Error -> {
                    Logger.error("Could not load the TV guide", result.exception)
                    emptyList()
                }
            }
        }
    }

    /**
     * The row at [index] (of [size]) was selected: the title shows only on the first row.
     */
    fun onRowSelected(index: Int, size: Int) {
        val visible = index <= 0 || size == 0
        if (_titleViewVisible.value != visible) _titleViewVisible.value = visible
    }
}
