/*
 * Runs one of two journey updates for the profiles screen depending on whether its view model is
 * initialized. Before initialization, a successful updateJourney for the current step navigates
 * onward via the step navigator; afterwards, a successful update with SKIP_REMAINING calls
 * onRemainingStepsSkipped instead. The scope argument is not read.
 */
package app.onboarding.profile

import androidx.navigation.fragment.findNavController
import app.onboarding.navigation.NavigationOptions
import com.bratebex.android.onboarding.view.profile.ProfilesFragment
import com.bratebex.network.features.onboarding.model.Action

class SetupObserversContinuation(private val fragment: ProfilesFragment) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val stepId = fragment.stepId
        if (!fragment.viewModel.initialized) {
            if (fragment.viewModel.updateJourney(stepId)) {
                fragment.stepNavigator.navigate(
                    fragment.userJourney,
                    fragment.findNavController(),
                    stepId,
                    NavigationOptions()
                )
            }
            return
        }
        if (fragment.viewModel.updateJourney(stepId, Action.SKIP_REMAINING)) {
            fragment.onRemainingStepsSkipped()
        }
    }
}
