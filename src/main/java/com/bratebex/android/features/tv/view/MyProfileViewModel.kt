package com.bratebex.android.features.tv.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import com.bratebex.android.features.tv.models.PlayableProgram

/**
 * State of the TV guide shared by its screens (activity-scoped): the program the user chose to
 * watch, handed to whoever plays it.
 */
class MyProfileViewModel : ViewModel() {

    private val _programToPlay = MutableLiveData<Event<PlayableProgram>>()
    val programToPlay: LiveData<Event<PlayableProgram>> = _programToPlay

    fun playProgram(program: PlayableProgram) {
        _programToPlay.value = Event(program)
    }
}
