package app.onboarding

import androidx.navigation.NavController
import app.onboarding.navigation.NavigationOptions
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import com.bratebex.network.features.onboarding.model.Action

/**
 * Marks the journey view model initialized, updates the journey with a skip action and navigates on success.
 */
class SkipNavigationJob(
    private val fragment: ChooseTitlesFragment,
    private val navController: NavController
) {
    /**
     * initialized is set before the update, even if the update fails and nothing navigates. The
     * update carries Action.SKIP, and navigation happens only on true.
     */
    suspend fun skipNavigation() {
        val label = fragment.stepId
        fragment.viewModel.initialized = true
        if (fragment.viewModel.updateJourney(
                label,
                Action.SKIP
            )
        ) {
            fragment.stepNavigator.navigate(fragment.userJourneyRepository, navController, label, NavigationOptions())
        }
    }
}
