/*
 * Records the ChooseTitlesFragment's step id in the journey through its view model and navigates
 * onward with default options.
 */
package app.onboarding

import androidx.navigation.NavController
import app.onboarding.navigation.NavigationOptions
import com.bratebex.android.onboarding.view.ChooseTitlesFragment

/**
 * Updates the journey for the current step and navigates on success.
 */
class ContinueNavigationJob(
    private val fragment: ChooseTitlesFragment,
    private val navController: NavController
) {
    suspend fun continueNavigation() {
        val label = fragment.stepId
        // A false result leaves the user on the current screen, and no navigation happens.
        if (fragment.viewModel.updateJourney(label)) {
            fragment.stepNavigator.navigate(fragment.userJourneyRepository, navController, label, NavigationOptions())
        }
    }
}
