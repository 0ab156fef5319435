package com.bratebex.android.features.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import javax.inject.Inject

/**
 * The TV home's browsing state shared with the other screens (activity-scoped): a player that
 * started or stopped ([playerState], true while playing), so the home rows show fresh progress.
 */
class BrowseViewModel @Inject constructor() : ViewModel() {

    val playerState = MutableLiveData<Event<Boolean>>()

    fun onPlayerStateChanged(playing: Boolean) {
        playerState.value = Event(playing)
    }
}
