package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingPageDto
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

/**
 * Page view for step one, the first screen of the onboarding funnel. It is sent as anonymous.
 */
fun trackViewEventForWelcomeScreen() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackPageView(
            VPTrackingPageDto(
                title = "welcome",
                type = "welcome",
                funnelName = "Onboarding Welcome Funnel",
                funnelType = "step-1-funnel",
                anonymous = true,
            ),
            null,
        )
    }
}
