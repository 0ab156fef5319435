package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingPageDto
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

/**
 * Page view for step one, the first screen of the onboarding funnel. It is sent as virtual (anonymous).
 */
fun trackViewEventForWelcomeScreen() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackPageView(
            VPTrackingPageDto(
                title = "welcome",
                type = "welcome",
                sectionName = "Onboarding Welcome Funnel",
                sectionId = "step-1-funnel",
                virtual = true,
            ),
            null,
        )
    }
}
