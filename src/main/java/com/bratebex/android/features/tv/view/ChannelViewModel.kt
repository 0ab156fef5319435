/*
 * Reads the TV section stored under "arg.section" once, when the view model is built, and exposes
 * that section's channels and a loading flag as read-only LiveData. The private mutable fields are
 * written only from the coroutine in init, so observers just watch channels for the list and
 * isLoading for progress.
 */
package com.bratebex.android.features.tv.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import channels.EpgChannel
import channels.toEpgChannels
import com.bratebex.network.Result
import com.bratebex.network.dto.VPSection
import com.bratebex.network.usecases.GetTvSectionPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The channels of the TV section the guide was opened with ("arg.section"), for the channel list
 * beside the guide, loaded once.
 */
class ChannelViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTvSectionPageUseCase: GetTvSectionPageUseCase,
) : ViewModel() {

    private val _channels = MutableLiveData<List<EpgChannel>>()
    private val _isLoading = MutableLiveData(false)

    val channels: LiveData<List<EpgChannel>> get() = _channels
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * With no section in the saved state nothing is launched, so isLoading stays false and
     * channels never gets a value; observers see no list at all rather than an empty one.
     */
    init {
        val section = savedStateHandle.get<VPSection>("arg.section")
        if (section != null) {
            _isLoading.value = true
            viewModelScope.launch {
                // Both outcomes set a list, with an error giving an empty one, so the channel list
                // is filled even when the load fails.
                _channels.value = when (val result = getTvSectionPageUseCase(section.sectionHref)) {
                    is Result.Success -> result.data.toEpgChannels()
                    is Result.Error -> {
                        Logger.error("Could not load the channels", result.exception)
                        emptyList()
                    }
                }
                // Cleared only after channels is set, so an observer never sees loading end before
                // the list has arrived.
                _isLoading.value = false
            }
        }
    }
}
