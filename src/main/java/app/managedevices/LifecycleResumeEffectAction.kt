package app.managedevices

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Each resume sends LifecycleResumeEvent once; the returned pause effect does nothing.
 */
internal fun LifecycleResumeEffectAction(resumeAction: (ManageDevicesAction) -> Unit): (LifecycleResumePauseEffectScope) -> NoOpPauseOrDisposeEffect =
    {
        resumeAction(ManageDevicesAction.LifecycleResumeEvent)
        NoOpPauseOrDisposeEffect()
    }
