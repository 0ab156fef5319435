package app.onboarding

import androidx.navigation.fragment.findNavController
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import app.onboarding.navigation.NavigationOptions

/** Updates the journey for the fragment's step and navigates on when the update returns true. */
suspend fun stepNavigationCoroutine(fragment: PostSignupWelcomeFragment) {
    val step = fragment.stepId
    // Navigates only when updateJourney returns true; stepId is read once, so both calls use the
    // same step.
    if (fragment.journeyViewModel.updateJourney(step)) {
        fragment.stepNavigator
            .navigate(fragment.userJourney, fragment.findNavController(), step, NavigationOptions())
    }
}
