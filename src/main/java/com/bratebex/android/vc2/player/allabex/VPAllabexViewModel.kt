/*
 * Holds Allabex playback state in a ViewModel: end and cancel flags, observable state and
 * visibility, and last update time.
 */
package com.bratebex.android.vc2.player.allabex

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.bratebex.android.vc2.playback.AllabexState

class VPAllabexViewModel : ViewModel() {

    var isPlaybackEnded = false

    var isCancelled = false

    val state = MutableLiveData<AllabexState>()

    val isVisible = MutableLiveData<Boolean>()

    var lastUpdateTime = Long.MAX_VALUE

    init {
        // Observers get false before any change.
        isVisible.value = false
    }
}
