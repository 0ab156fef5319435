/*
 * Runs ad-state collection through AdStateFlowContinuation while the owner's lifecycle is at least
 * the given state, restarting it on each re-entry and suspending until the lifecycle is destroyed.
 */
package com.bratebex.android.features.player

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ViewCreatedDefaultCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: PlayerFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            AdStateFlowContinuation(flow, fragment).run(this)
        }
    }
}
