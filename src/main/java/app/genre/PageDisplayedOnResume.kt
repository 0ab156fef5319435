/*
 * Resume callback for a lifecycle resume and pause effect. Each resume reports
 * GenreAction.PageDisplayed and returns an EmptyPauseOrDisposeEffect.
 */
package app.genre

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class PageDisplayedOnResume(private val onAction: (GenreAction) -> Unit) :
    (LifecycleResumePauseEffectScope) -> EmptyPauseOrDisposeEffect {
    override fun invoke(scope: LifecycleResumePauseEffectScope): EmptyPauseOrDisposeEffect {
        onAction(GenreAction.PageDisplayed)
        return EmptyPauseOrDisposeEffect()
    }
}
