/*
 * Runs the given onResume action each time the resume effect fires, then returns an
 * EmptyPauseResult, so nothing happens on pause or disposal.
 */
package app.managedevices

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class LifecycleResumeCallback(
    private val onResume: () -> Unit,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        onResume.invoke()
        return EmptyPauseResult()
    }
}
