package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingPageDto
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

/**
 * Page view for the finish screen, step four in the funnel numbering. It is sent as virtual (anonymous) with
 * null as the second argument.
 */
fun trackViewEventForAnimationScreen() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackPageView(
            VPTrackingPageDto(
                title = "finish",
                type = "finish",
                sectionName = "Onboarding Finish Funnel",
                sectionId = "step-4-funnel",
                virtual = true,
            ),
            null,
        )
    }
}
