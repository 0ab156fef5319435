package app.onboarding.navigation

import android.app.Activity
import android.content.ContextWrapper
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import app.logging2.AppLog
import app.resources.ViewIds
import journey.steps.JourneyStepMapper

/**
 * Moves the post-signup journey on once a step screen is done: opens the screen of the step the
 * journey now stands on, or the start screen when no step is left or the step has no screen.
 */
class StepNavigator {

    /**
     * [currentStepId] is the step just done; when the journey still stands on it, nothing opens.
     * Opening the start screen (an activity destination) ends the post-signup activity.
     */
    fun navigate(
        navigationManager: JourneyStepMapper,
        navController: NavController,
        currentStepId: String,
        options: NavigationOptions
    ) {
        val step = navigationManager.step
        if (step != null && step.stepId == currentStepId) {
            AppLog.info("[PSF] journey still on step $currentStepId")
            return
        }
        val destinationId = step?.let { navigationManager.stepMap[it.stepId] } ?: ViewIds.startActivity
        AppLog.info("[PSF] step $currentStepId done, next: ${step?.stepId}")
        val isActivity = navController.graph.findNode(destinationId) is ActivityNavigator.Destination
        navController.navigate(destinationId, null, options.navOptions)
        if (isActivity) {
            var context = navController.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            (context as? Activity)?.finish()
        }
    }
}
