/*
 * Routes PostSignupActivity to the view mapped to its navigation manager's current step whenever a
 * journey arrives. It falls back to the start activity when no mapping can be found.
 */
package app.onboarding

import app.logging2.AppLog
import app.resources.ViewIds
import com.bratebex.android.onboarding.view.PostSignupActivity
import com.bratebex.network.features.onboarding.model.Journey

class PostSignupJourneyObserver(
    private val activity: PostSignupActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val journey = value as Journey?
        if (journey == null) {
            // Null journeys are ignored.
            return
        }
        val nav = activity.navigationManager
        val step = nav.step
        // A missing current step and a step id absent from stepMap both lead to the fallback
        // branch below.
        val viewId = if (step != null) nav.stepMap[step.stepId] else null
        if (viewId == null) {
            AppLog.info("[PSF] cannot exist without a initial step - $journey")
            activity.navigateToStep(ViewIds.startActivity)
            val controller = activity.navController
            activity.stepNavigator.navigate(ViewIds.startActivity, controller, activity)
        } else {
            activity.navigateToStep(viewId)
        }
    }
}
