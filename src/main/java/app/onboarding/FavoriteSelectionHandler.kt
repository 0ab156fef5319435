/*
 * Reacts to each title tap: it launches a tracking event and returns without waiting for it. It
 * then toggles the continue and skip buttons by selection size and stores the selection in the
 * titles view model's saved state under "titles".
 */
package app.onboarding

import app.databinding2.ChooseTitlesBinding
import app.onboarding.tracking.TrackingScopeHolder
import app.onboarding.tracking.trackUiInteractionSelectTitle
import app.ui2.setInvisible
import app.ui2.setVisible
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import com.bratebex.network.features.onboarding.model.Favorite
import kotlinx.coroutines.launch

/**
 * Handler for favorite selection events.
 */
class FavoriteSelectionHandler(
    private val binding: ChooseTitlesBinding,
    private val fragment: ChooseTitlesFragment
) : Function3<Int, Favorite, List<Favorite>, Unit> {

    override fun invoke(position: Int, favorite: Favorite, currentSelection: List<Favorite>) {
        // Track selection
        TrackingScopeHolder.scope.launch {
            trackUiInteractionSelectTitle(favorite, position)
        }

        // Update button state: continuing needs at least three titles
        binding.continueButton.isEnabled = currentSelection.size >= 3
        // Skip is hidden exactly while continue is enabled: with 2 titles selected skip shows, and
        // with 3 it hides.
        binding.skipButton.apply {
            if (binding.continueButton.isEnabled) setInvisible() else setVisible()
        }

        // Update ViewModel
        fragment.titlesViewModel.savedStateHandle["titles"] = currentSelection
    }
}
