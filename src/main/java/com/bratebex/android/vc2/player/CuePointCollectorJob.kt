/*
 * Collects the player view model's cue-point flow into a tracking collector, suspending while
 * collection runs.
 */
package com.bratebex.android.vc2.player

class CuePointCollectorJob(
    private val fragment: PlayerFragment,
) {
    suspend operator fun invoke() {
        fragment.getAllaBexViewModel().cuePointReached
            .collect(CuePointTrackingCollector(fragment))
    }
}
