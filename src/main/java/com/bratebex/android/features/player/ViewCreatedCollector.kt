/*
 * Runs a ViewCreatedBlock over the Z_2 flow, the audio flow and the fragment whenever the owner's
 * lifecycle reaches the given state, and cancels it when the lifecycle falls below that state.
 */
package com.bratebex.android.features.player

import Lf.Z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import audio.AudioFlow

class ViewCreatedCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Z_2,
    private val audioFlow: AudioFlow,
    private val fragment: PlayerFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state, ViewCreatedBlock(flow, audioFlow, fragment))
    }
}
