package app.managedevices

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Each resume sends PageDisplayed once; the returned pause effect does nothing.
 */
internal fun LifecycleResumeEffectAction(resumeAction: (ScreenEvent?) -> Unit): (LifecycleResumePauseEffectScope) -> NoOpPauseOrDisposeEffect =
    {
        resumeAction(ScreenEvent.PageDisplayed)
        NoOpPauseOrDisposeEffect()
    }
